/*
 * Runnable that starts a Play billing purchase flow for one SKU and billing type, optionally
 * naming old SKUs to replace, using the manager's client and activity; nothing happens until run
 * is called, so the caller chooses when.
 */
package com.dorrara.dorrara.billing;

import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;

import java.util.ArrayList;

class ReplacePurchaseTask implements Runnable {

    ReplacePurchaseTask(final BillingManager billingManager, final ArrayList oldSkuList,
                        String skuID, String billingType) {
        this.manager = billingManager;
        this.oldSkus = oldSkuList;
        this.skuId = skuID;
        this.billingType = billingType;
    }
    final BillingManager manager;
    final ArrayList oldSkus;
    final String skuId;
    final String billingType;
    
    @Override
    public void run() {

        // Only whether an old SKU list was given is logged, not its contents.
        Log.d("BillingManager", "Launching in-app purchase flow. Replace old SKU? "
                + (oldSkus != null));
        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                .setSku(skuId)
                .setType(billingType)
                .setOldSkus(oldSkus)
                .build();

        manager.billingClient.launchBillingFlow(manager.activity, purchaseParams);
    }
}
