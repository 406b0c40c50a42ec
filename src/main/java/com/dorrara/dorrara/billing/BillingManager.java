package com.dorrara.dorrara.billing;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one BillingClient for one activity. It receives purchase updates itself and forwards them
 * to the listener.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Listener notified when setup completes, when purchases were updated and when purchases
     * were queried
     */
    public interface BillingListener {
        void onSetupComplete();

        void onPurchasesResult(int responseCode, List<Purchase> purchases);

        void onPurchasesQueried(Purchase.PurchasesResult purchaseResult);
    }
    /**
     * A reference to BillingClient
     **/
    BillingClient billingClient;
    final Activity activity;
    private final List<Purchase> purchases = new ArrayList<>();
    final BillingListener listener;
    /**
     * Stays -1 until the first setup callback, then holds the latest setup code, whether or not it
     * succeeded.
     */
    private int setupResponseCode = -1;
    /**
     * True only after a setup finished with code 0. A disconnect clears it, so the next
     * runWhenReady call reconnects.
     */
    private boolean connected;

    /**
     * Instantiate a new BillingManager.
     *
     * @param activity The current Activity context. This will be used to start sub-Activities
     *                 from the Google Play Billing Library and needs to be a descendant of Activity.
     */
    public BillingManager(final Activity activity, final BillingListener listener) {
        Log.d("BillingManager", "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        // Must be built before startSetup, which dereferences billingClient.
        this.billingClient = BillingClient
                .newBuilder(activity)
                .setListener(this)
                .build();
        Log.d("BillingManager", "Starting setup.");

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startSetup(new Runnable() {

            @Override
            public void run() {

                Log.d("BillingManager", "Setup successful.");

                // The listener may be null; setup still runs and purchase updates are still
                // received.
                if (listener != null)
                    listener.onSetupComplete();
            }
        });
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {
        // Result code and list are passed on unchanged; the purchases field is not updated.
        Logger.t("BillingManager").d((Object) ("onPurchasesUpdated() called with: resultCode = [" + resultCode + "], purchases = [" + purchases + "]"));
        if (listener != null)
            listener.onPurchasesResult(resultCode, purchases);
    }

    /**
     * Deferred until connected. If setup fails, the flow is never launched and the caller gets no
     * callback.
     */
    public void launchPurchaseFlow(final SkuDetails skuDetails) {
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                Log.d("BillingManager", "Launching in-app purchase flow.");
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(activity, billingFlowParams);
            }
        });
    }

    /**
     * Clear the resources
     */
    public void destroy() {
        Log.d("BillingManager", "Destroying the manager.");
        // The connection is only ended when the client is ready; otherwise the client is kept.
        // After destroy, other methods must not be called, since they dereference billingClient.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void querySkuDetails(List<String> productIds, final SkuDetailsResponseListener listener) {
        // "inapp" is the billing library's one-time product type; other types go through
        // querySkuDetailsOfType.
        querySkuDetailsOfType("inapp", productIds, listener);
    }

    public void querySkuDetailsOfType(final String itemType, final List<String> productIds, final SkuDetailsResponseListener listener) {
        runWhenReady(new Runnable() {
            public void run() {
                // Query the sku details async
                SkuDetailsParams.Builder params = SkuDetailsParams
                        .newBuilder()
                        .setSkusList(productIds)
                        .setType(itemType);
                // Runs only on a connected client; the caller's listener gets the response exactly
                // as received.
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        listener.onSkuDetailsResponse(responseCode, skuDetailsList);
                    }
                });
            }
        });
    }

    /**
     * Starts up BillingClient setup process asynchronously. The given Runnable is run once
     * setup has finished successfully.
     */
    public void startSetup(final Runnable onReady) {
        // Each call starts a new connection attempt. onReady runs only on code 0, the billing
        // library's OK code; on any other code the queued work is dropped without notice.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                Log.d("BillingManager", "Setup finished. Response code: " + responseCode);
                BillingManager.this.setupResponseCode = responseCode;

                if (responseCode == 0) { // only do onReady when the setup is done
                    connected = true;
                    if (onReady != null) {
                        onReady.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag is cleared; reconnection waits for the next runWhenReady call.
                connected = false;
            }
        });
    }

    /**
     * If a setup is done, call the Runnable immediately. Otherwise start the setup and run it
     * once the setup has succeeded.
     */
    private void runWhenReady(Runnable runnable) {
        // Only a finished, successful setup counts. A setup still in progress leads to another
        // startConnection call.
        if (connected) {
            runnable.run();
        } else {
            startSetup(runnable);
        }
    }

    /**
     * Built by concatenation: currency and signature are inserted without JSON escaping, so they
     * must not contain quotes or backslashes. The receipt is Base64 with NO_WRAP, so it has no
     * line breaks. Example: id 5, price 199, "USD" gives
     * ..."id":5,"price":{"amount":199,"currency":"USD"}...
     */
    public static String buildIapBundleJson(int iapBundleId, long price
            , String currency, String receipt, String signature) {
        String json = "{\"type\":\"iap_bundles\",\"platform\":\"and\",\"id\":" + iapBundleId
                + ",\"price\":{\"amount\":" + price
                + ",\"currency\":\"" + currency + "\"},\"receipt\":{\"INAPP_PURCHASE_DATA\":\""
                + Base64.encodeToString(receipt.getBytes(), Base64.NO_WRAP)
                + "\",\"INAPP_DATA_SIGNATURE\":\"" + signature + "\"}}";
        return json;
    }
}
