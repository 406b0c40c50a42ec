package com.dorrara.dorrara.billing;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.react.iap.IAPHelperModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Buying with a store that takes the payment: the stand-in store sells nothing, so the test hands the
 * app's BillingManager a paid purchase, as the store would. The React premium screen buys a
 * bundle, the receipt is kept and sent to the server for checking.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidPurchaseTest {
    private static final String SKU = "bundle_baking_basics";

    @Test
    public void aPaidBundleKeepsItsReceiptWhileTheServerRefusesIt() throws Exception {
        String url = ApiServerSupport.start();
        ApiServerSupport.signIn();
        SkuDetails product = new SkuDetails("{\"productId\":\"" + SKU + "\",\"type\":\"inapp\",\"price\":\"$1.99\","
                + "\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\"}");
        SkuDetailsCache.getInstance().saveSkuDetails(Collections.singletonList(product));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity);
        IAPHelperModule iap = new IAPHelperModule(context);
        context.onHostResume(activity);
        List<Object[]> answers = new ArrayList<>();
        iap.buyBundle(1, SKU, args -> answers.add(args));
        ShadowLooper.idleMainLooper(); // the stand-in store ends the flow: item unavailable

        // the store's answer to a paid flow: the purchase's JSON and the store's signature
        Field manager = IAPHelperModule.class.getDeclaredField("billingManager");
        manager.setAccessible(true);
        ((BillingManager) manager.get(iap)).onPurchasesUpdated(0, Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"" + SKU + "\",\"purchaseState\":0,\"purchaseToken\":\"tok\"}", "c2ln")));
        await(() -> !answers.isEmpty());

        // the stand-in server cannot verify a store receipt, so the purchase stays unconfirmed
        assertArrayEquals(new Object[]{false}, answers.get(0));
        ReceiptStorage receipts = ReceiptStorage.getInstance();
        assertEquals(Collections.singleton("GPA.1"), receipts.getOrderIds());
        assertEquals(1, receipts.getBundleId("GPA.1"));
        assertEquals(SKU, receipts.loadReceipt("GPA.1").b());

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
