package com.android.billingclient.api;

import java.util.List;

/** Stand-in for SkuDetailsResponseListener of Google Play Billing 1.x (no registry serves 1.x). */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
