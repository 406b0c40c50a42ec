package com.android.billingclient.api;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.billing.ReceiptStorage;
import com.dorrara.dorrara.billing.SkuDetailsCache;
import com.dorrara.dorrara.react.iap.IAPHelperModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J37 with a store that takes the payment (only tests may open one, through the stand-in's hook):
 * the React premium screen buys a bundle, the receipt is kept and sent to the server for checking.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidPurchaseTest {
    private static final String SKU = "bundle_baking_basics";

    @After
    public void closeStore() {
        BillingClient.setStoreForTesting(null);
    }

    @Test
    public void aPaidBundleKeepsItsReceiptWhileTheServerRefusesIt() throws Exception {
        String url = ApiServerSupport.start();
        ApiServerSupport.signIn();
        SkuDetails product = new SkuDetails("{\"productId\":\"" + SKU + "\",\"type\":\"inapp\",\"price\":\"$1.99\","
                + "\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\"}");
        BillingClient.setStoreForTesting(Collections.singletonList(product));
        SkuDetailsCache.getInstance().saveSkuDetails(Collections.singletonList(product));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity);
        IAPHelperModule iap = new IAPHelperModule(context);
        context.onHostResume(activity);
        List<Object[]> answers = new ArrayList<>();
        iap.buyBundle(1, SKU, args -> answers.add(args));
        await(() -> !answers.isEmpty());

        // the stand-in server cannot verify a store receipt, so the purchase stays unconfirmed
        assertArrayEquals(new Object[]{false}, answers.get(0));
        ReceiptStorage receipts = ReceiptStorage.getInstance();
        assertEquals(1, receipts.getOrderIds().size());
        String orderId = receipts.getOrderIds().iterator().next();
        assertEquals(1, receipts.getBundleId(orderId));
        assertEquals(SKU, receipts.loadReceipt(orderId).b());

        // what the server was sent: the bundle and its store price
        String list = new OkHttpClient().newCall(new Request.Builder().url(url + "v3/user/transactions/?page_size=100")
                .header("Authorization", TokenManager.getCurrentToken().getToken()).build()).execute().body().string();
        boolean sent = false;
        for (JsonElement t : new JsonParser().parse(list).getAsJsonObject().getAsJsonArray("results")) {
            JsonObject o = t.getAsJsonObject();
            sent |= "iap_bundles".equals(o.get("type").getAsString()) && o.get("id").getAsInt() == 1
                    && o.getAsJsonObject("price").get("amount").getAsLong() == 1990000
                    && "USD".equals(o.getAsJsonObject("price").get("currency").getAsString());
        }
        assertTrue(sent);
    }
}
