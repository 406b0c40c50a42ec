package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for Purchase of Google Play Billing 1.x (no registry serves 1.x): a purchase as the
 * store reports it, its JSON plus the store's signature. The app calls some getters under their
 * obfuscated names (a(), b(), d(), e()), so they keep them next to the plain ones it also calls.
 */
public class Purchase {

    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() {
        return parsedJson.optString("orderId");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    /** getOrderId. */
    public String a() {
        return getOrderId();
    }

    /** The product id (getSku). */
    public String b() {
        return parsedJson.optString("productId");
    }

    /** getOriginalJson. */
    public String d() {
        return originalJson;
    }

    /** getSignature. */
    public String e() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    /** Stand-in for Purchase.PurchasesResult: the answer of BillingClient.queryPurchases. */
    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        @Override
        public String toString() {
            return "PurchasesResult{responseCode=" + responseCode + ", purchases=" + purchasesList + "}";
        }
    }
}
