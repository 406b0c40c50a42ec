/*
 * Keeps purchase receipts and cached SKU details in one private SharedPreferences file so they
 * outlast the process. Each receipt is stored under three keys, originalJson_, signature_ and
 * bundleId_ followed by its order id, while a string set under ordersKey lists every saved order
 * id so callers can enumerate them with getOrderIds and rebuild each receipt with loadReceipt. SKU
 * details are kept apart as a set of JSON strings. Access goes through one lazily created
 * instance, and each method fetches the app context from AppContext when called.
 */
package com.dorrara.dorrara.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dorrara.dorrara.app.AppContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class ReceiptStorage {
    private final String prefsName = "ReceiptStorage";
    private final String ordersKey = "ordersId";

    private static ReceiptStorage instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ReceiptStorage getInstance() {
        if (instance == null)
            instance = new ReceiptStorage();
        return  instance;
    }

    /**
     * Adds the order id to the index set and writes the receipt JSON, signature and bundle id
     * under keys derived from it, committing synchronously; saving the same order id again leaves
     * a single set entry and overwrites its three values.
     */
    public void saveReceipt(Purchase input, int id) {
        Context context = AppContext.getInstance().getContext();
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Copy the stored set; changing it in place would not be written to disk
        Set<String> orderIds = new HashSet<String>(preferences.getStringSet(ordersKey, new HashSet<String>()));
        orderIds.add(input.getOrderId());
        editor.putStringSet(ordersKey, orderIds);
        editor.putString("originalJson_" + input.getOrderId(), input.getOriginalJson());
        editor.putString("signature_" + input.getOrderId(), input.getSignature());
        editor.putInt("bundleId_" + input.getOrderId(), id);
        editor.commit();
    }

    /**
     * Undoes saveReceipt for one order id in a single commit and returns whether the write
     * succeeded; an unknown id leaves the set as it was.
     */
    public boolean removeReceipt(String orderId) {
        Context context = AppContext.getInstance().getContext();
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Copy the stored set; changing it in place would not be written to disk
        Set<String> orderIds = new HashSet<String>(preferences.getStringSet(ordersKey, new HashSet<String>()));
        orderIds.remove(orderId);
        editor.putStringSet(ordersKey, orderIds);
        editor.remove("originalJson_" + orderId);
        editor.remove("signature_" + orderId);
        editor.remove("bundleId_" + orderId);
        return editor.commit();
    }

    public int getBundleId(String orderId) {
        Context context = AppContext.getInstance().getContext();
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // 0 is returned when no bundle id was stored for this order.
        return preferences.getInt("bundleId_" + orderId, 0);
    }

    public Purchase loadReceipt(String orderId) {
        Context context = AppContext.getInstance().getContext();
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Purchase ret = null;
        String originalJson = preferences.getString("originalJson_" + orderId, "");
        String signature = preferences.getString("signature_" + orderId, "");
        // A receipt whose stored JSON fails to parse yields null instead of an exception.
        try {
            ret = new Purchase(originalJson, signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public Set<String> getOrderIds() {
        Context context = AppContext.getInstance().getContext();
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return preferences.getStringSet(ordersKey, new HashSet<String>());
    }

    public List<SkuDetails> getSkuDetails() {
        Context context = AppContext.getInstance().getContext();
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Set<String> skuDetailsJsonSet = preferences.getStringSet("SkuDetails", new HashSet<String>());
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        // Entries that fail to parse are logged and skipped, so the returned list can be shorter
        // than the stored set.
        for (String skuDetailsJson : skuDetailsJsonSet) {
            try {
                SkuDetails skuDetails = new SkuDetails(skuDetailsJson);
                skuDetailsList.add(skuDetails);
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }

        return skuDetailsList;
    }

    public boolean saveSkuDetails(List<SkuDetails> skuDetailsList) {
        // A null list writes nothing and is reported as success.
        if (skuDetailsList == null)
            return true;
        Set<String> skuDetailsJsonSet = new HashSet<>();
        for (int i = 0; i < skuDetailsList.size(); ++i) {
            String skuDetailsJson = skuDetailsList.get(i).toString();
            // toString gives the JSON behind a label; removing the label leaves text that
            // getSkuDetails can hand back to the SkuDetails constructor.
            skuDetailsJson = skuDetailsJson.replace("SkuDetails: ", "");
            skuDetailsJsonSet.add(skuDetailsJson);
        }
        Context context = AppContext.getInstance().getContext();
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The whole stored set is replaced, so SKUs missing from this list drop out of the cache.
        editor.putStringSet("SkuDetails", skuDetailsJsonSet);
        return editor.commit();
    }
}
