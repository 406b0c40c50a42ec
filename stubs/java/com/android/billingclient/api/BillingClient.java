package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for BillingClient of Google Play Billing 1.x (no registry serves 1.x). There is no
 * store here: the client connects, finds no products and no purchases, and a purchase flow ends
 * with ITEM_UNAVAILABLE. Only tests may open a store through {@link #setStoreForTesting}.
 * Callbacks arrive on the main thread, as with the real library.
 */
public class BillingClient {

    // Response codes of the billing library.
    private static final int OK = 0;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int ITEM_UNAVAILABLE = 4;

    /** Products of the test store, or null when there is no store (the normal case). */
    private static List<SkuDetails> testStore;
    /** Purchases made in the test store. */
    private static final List<Purchase> testPurchases = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Test-only: opens a store selling these products (purchases of them succeed), or closes it
     * with null, which also forgets the purchases made. Never called by app code.
     */
    static synchronized void setStoreForTesting(List<SkuDetails> products) {
        testStore = products == null ? null : new ArrayList<>(products);
        testPurchases.clear();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(OK);
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final int code;
        final List<SkuDetails> found = new ArrayList<>();
        if (!ready) {
            code = SERVICE_DISCONNECTED;
        } else {
            code = OK;
            synchronized (BillingClient.class) {
                if (testStore != null) {
                    for (SkuDetails details : testStore) {
                        if (params.getSkusList().contains(details.getSku())
                                && params.getSkuType().equals(details.getType())) {
                            found.add(details);
                        }
                    }
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(code, code == OK ? found : null);
            }
        });
    }

    /** Returns the response code at once; the outcome also goes to the PurchasesUpdatedListener. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return SERVICE_DISCONNECTED;
        }
        final Purchase purchase = buy(params.getSku(), params.getSkuType());
        final int code = purchase != null ? OK : ITEM_UNAVAILABLE;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Purchase> purchases = null;
                if (purchase != null) {
                    purchases = new ArrayList<>();
                    purchases.add(purchase);
                }
                if (listener != null) {
                    listener.onPurchasesUpdated(code, purchases);
                }
            }
        });
        return code;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(SERVICE_DISCONNECTED, null);
        }
        List<Purchase> owned = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : testPurchases) {
                if (skuType.equals(purchase.itemType)) {
                    owned.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(OK, owned);
    }

    /** A purchase of sku from the test store, or null when it sells no such product. */
    private Purchase buy(String sku, String skuType) {
        synchronized (BillingClient.class) {
            if (testStore == null || sku == null) {
                return null;
            }
            for (SkuDetails details : testStore) {
                if (sku.equals(details.getSku()) && (skuType == null || skuType.equals(details.getType()))) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("orderId", "TEST." + UUID.randomUUID());
                        json.put("packageName", context.getPackageName());
                        json.put("productId", sku);
                        json.put("purchaseTime", System.currentTimeMillis());
                        json.put("purchaseState", 0);
                        json.put("purchaseToken", UUID.randomUUID().toString());
                        // No store key signs test purchases.
                        Purchase purchase = new Purchase(json.toString(), "");
                        purchase.itemType = details.getType();
                        testPurchases.add(purchase);
                        return purchase;
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return null;
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new BillingClient(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context, listener);
        }
    }
}
