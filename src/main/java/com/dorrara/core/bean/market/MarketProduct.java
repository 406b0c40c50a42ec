package com.dorrara.core.bean.market;

import com.google.gson.annotations.SerializedName;

/**
 * A store product from GET /v3/products/; productId is the in-app purchase SKU.
 */
public class MarketProduct {
    @SerializedName("product_id")
    public String productId;

    public String getProductId() {
        return productId;
    }
}
