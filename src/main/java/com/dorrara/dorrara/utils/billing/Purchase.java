/*
 * Keeps one billing purchase as it was received: the item type, the raw purchase JSON, the
 * signature and the product id read from that JSON.
 */
package com.dorrara.dorrara.utils.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the In-app Billing v3 service reports it: its JSON and the store's signature.
 */
public class Purchase {
	private final String itemType;
	private final String sku;
	private final String originalJson;
	private final String signature;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		this.itemType = itemType;
		this.originalJson = jsonPurchaseInfo;
		this.signature = signature;
		// Invalid JSON throws JSONException from the constructor, while a missing productId only
		// gives an empty sku through optString.
		this.sku = new JSONObject(jsonPurchaseInfo).optString("productId");
	}

	public String getItemType() {
		return itemType;
	}

	public String getSku() {
		return sku;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		// Prints the raw JSON that was stored, not the parsed fields.
		return "PurchaseInfo(type:" + itemType + "):" + originalJson;
	}
}
