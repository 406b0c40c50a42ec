package com.android.billingclient.api;

import java.util.List;

/** Stand-in for PurchasesUpdatedListener of Google Play Billing 1.x (no registry serves 1.x). */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
