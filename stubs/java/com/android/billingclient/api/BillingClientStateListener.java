package com.android.billingclient.api;

/** Stand-in for BillingClientStateListener of Google Play Billing 1.x (no registry serves 1.x). */
public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
