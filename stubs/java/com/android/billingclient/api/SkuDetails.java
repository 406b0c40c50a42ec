package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for SkuDetails of Google Play Billing 1.x (no registry serves 1.x): a product as the
 * store describes it in JSON. The app calls the getters c(), d() and e() under their obfuscated
 * names, so they keep them.
 */
public class SkuDetails {

    private final String originalJson;
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.parsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    String getType() {
        return parsedJson.optString("type");
    }

    /** The formatted price (getPrice), e.g. "$1.99". */
    public String c() {
        return parsedJson.optString("price");
    }

    /** The price in micro-units of the currency (getPriceAmountMicros). */
    public long d() {
        return parsedJson.optLong("price_amount_micros");
    }

    /** The ISO 4217 currency code (getPriceCurrencyCode). */
    public String e() {
        return parsedJson.optString("price_currency_code");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
