/*
 * Keeps a billing product's raw JSON and item type, with the product id read once at construction.
 */
package com.dorrara.dorrara.utils.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the In-app Billing v3 service describes it in JSON.
 */
public class SkuDetails {
	private final String itemType;
	private final String sku;
	private final String json;

	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
		this.itemType = itemType;
		this.json = jsonSkuDetails;
		// Invalid JSON throws JSONException, and a missing productId gives an empty sku.
		this.sku = new JSONObject(jsonSkuDetails).optString("productId");
	}

	public String getItemType() {
		return itemType;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "SkuDetails:" + json;
	}
}
