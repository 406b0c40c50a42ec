package com.dorrara.dorrara.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store product details by sku id, as last queried from Google Play. Kept in memory and in
 * ReceiptStorage, so prices are known before the next query answers.
 */
public class SkuDetailsCache {

    private static final SkuDetailsCache INSTANCE = new SkuDetailsCache();

    private final Map<String, SkuDetails> skuDetailsById = new HashMap<>();
    private boolean restored;

    public static SkuDetailsCache getInstance() {
        return INSTANCE;
    }

    private SkuDetailsCache() {
    }

    /** Replaces the cached details with the given list; null is ignored. */
    public synchronized void saveSkuDetails(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList == null) {
            return;
        }
        skuDetailsById.clear();
        put(skuDetailsList);
        restored = true;
        ReceiptStorage.getInstance().saveSkuDetails(skuDetailsList);
    }

    public synchronized boolean hasSku(String skuId) {
        return getSkuDetails(skuId) != null;
    }

    /** Null when the sku was not among the queried products. */
    public synchronized SkuDetails getSkuDetails(String skuId) {
        if (!restored) {
            restored = true;
            put(ReceiptStorage.getInstance().getSkuDetails());
        }
        return skuId == null ? null : skuDetailsById.get(skuId);
    }

    private void put(List<SkuDetails> skuDetailsList) {
        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails != null) {
                skuDetailsById.put(skuDetails.getSku(), skuDetails);
            }
        }
    }
}
