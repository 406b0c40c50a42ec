package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for BillingFlowParams of Google Play Billing 1.x (no registry serves 1.x). */
public class BillingFlowParams {

    private String sku;
    private String skuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    String getSku() {
        return sku;
    }

    String getSkuType() {
        return skuType;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.sku = skuDetails.getSku();
            params.skuType = skuDetails.getType();
            return this;
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        /** Subscriptions to replace: the stand-in sells one-time products only, so none apply. */
        public Builder setOldSkus(ArrayList<String> oldSkus) {
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
