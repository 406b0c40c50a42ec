/*
 * Exercises ReceiptStorage, SkuDetailsCache and BillingManager.buildIapBundleJson directly, using
 * purchases and store products built from JSON strings. ReceiptStorage keeps receipts by order id,
 * each with a bundle id. It reads store products back from the "SkuDetails" string set in the
 * "ReceiptStorage" shared preferences, where one test plants an unreadable entry. The last test
 * parses the verify body and decodes its receipt to check it survives the trip.
 */
package com.dorrara.dorrara.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Receipts kept until the server verified them, store products, the verify body. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptStorageTest {

    /**
     * The signature is "sig-" plus the order id, so a loaded receipt's signature tells which order
     * it came from.
     */
    private static Purchase purchase(String orderId) throws Exception {
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"productId\":\"bundle_baking_basics\","
                + "\"purchaseToken\":\"tok\"}", "sig-" + orderId);
    }

    /**
     * Only the product id and price text vary; every product costs 1990000 micros in USD.
     */
    private static String skuJson(String id, String price) {
        return "{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"price\":\"" + price
                + "\",\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\"}";
    }

    private static SkuDetails sku(String id, String price) throws Exception {
        return new SkuDetails(skuJson(id, price));
    }

    @Test
    public void receiptsStayStoredPerOrderUntilRemoved() throws Exception {
        ReceiptStorage storage = ReceiptStorage.getInstance();
        storage.saveReceipt(purchase("GPA.1"), 5);
        storage.saveReceipt(purchase("GPA.2"), 6);
        // The final state must show GPA.1 with bundle 7, not 5, and still only two order ids.
        storage.saveReceipt(purchase("GPA.1"), 7); // the same order again replaces its entries

        assertEquals(new HashSet<>(Arrays.asList("GPA.1", "GPA.2")), storage.getOrderIds());
        assertEquals(7, storage.getBundleId("GPA.1"));
        Purchase loaded = storage.loadReceipt("GPA.2");
        assertEquals("GPA.2", loaded.getOrderId());
        assertEquals("bundle_baking_basics", loaded.b());
        assertEquals("sig-GPA.2", loaded.getSignature());

        // Removing a stored order returns true; the bundle id then reads 0 and the receipt null.
        assertTrue(storage.removeReceipt("GPA.1"));
        assertEquals(Collections.singleton("GPA.2"), storage.getOrderIds());
        assertEquals(0, storage.getBundleId("GPA.1"));
        assertNull(storage.loadReceipt("GPA.1"));
    }

    @Test
    public void storeProductsSurviveInStorageAndBrokenEntriesAreSkipped() throws Exception {
        ReceiptStorage storage = ReceiptStorage.getInstance();
        // Products come back from a string set, so their order is not fixed and the prices are
        // compared as a set.
        assertTrue(storage.saveSkuDetails(Arrays.asList(sku("a", "$1.99"), sku("b", "$2.99"))));
        List<SkuDetails> restored = storage.getSkuDetails();
        assertEquals(2, restored.size());
        assertEquals(new HashSet<>(Arrays.asList("$1.99", "$2.99")),
                new HashSet<>(Arrays.asList(restored.get(0).c(), restored.get(1).c())));

        // commit() writes synchronously, so the valid product and the "{broken" string are both in
        // place before the next read.
        RuntimeEnvironment.getApplication().getSharedPreferences("ReceiptStorage", Context.MODE_PRIVATE).edit()
                .putStringSet("SkuDetails", new HashSet<>(Arrays.asList(skuJson("c", "$3"), "{broken")))
                .commit();
        // The unreadable entry is dropped, leaving only product c.
        assertEquals("c", storage.getSkuDetails().get(0).getSku());
        assertEquals(1, storage.getSkuDetails().size());
    }

    @Test
    public void productCacheFindsQueriedSkus() throws Exception {
        SkuDetailsCache cache = SkuDetailsCache.getInstance();
        cache.saveSkuDetails(Collections.singletonList(sku("bundle_x", "$4.99")));
        assertTrue(cache.hasSku("bundle_x"));
        assertEquals("$4.99", cache.getSkuDetails("bundle_x").c());
        // Saving an empty list removes earlier products from the cache, and a null SKU gives null
        // instead of throwing.
        cache.saveSkuDetails(Collections.emptyList());
        assertNull(cache.getSkuDetails("bundle_x"));
        assertNull(cache.getSkuDetails(null));
    }

    @Test
    public void verifyBodyCarriesBundlePriceAndTheEncodedReceipt() throws Exception {
        // The receipt holds escaped quotes, so the decoded string must match it character for
        // character.
        String receipt = "{\"orderId\":\"GPA.9\",\"developerPayload\":\"say \\\"hi\\\"\"}";
        JSONObject body = new JSONObject(BillingManager.buildIapBundleJson(5, 1990000, "USD", receipt, "c2ln"));
        assertEquals("iap_bundles", body.getString("type"));
        assertEquals("and", body.getString("platform"));
        assertEquals(5, body.getInt("id"));
        assertEquals(1990000, body.getJSONObject("price").getLong("amount"));
        assertEquals("USD", body.getJSONObject("price").getString("currency"));
        JSONObject signed = body.getJSONObject("receipt");
        // The receipt travels Base64-encoded under INAPP_PURCHASE_DATA, while the signature is
        // passed through as given.
        assertEquals(receipt, new String(Base64.decode(signed.getString("INAPP_PURCHASE_DATA"), Base64.DEFAULT)));
        assertEquals("c2ln", signed.getString("INAPP_DATA_SIGNATURE"));
    }
}
