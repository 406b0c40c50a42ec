/*
 * Runnable that queries purchases of one product type through the manager's billing client, logs
 * how long that blocking call took, and passes the result to the manager's listener when one is
 * set.
 */
package com.dorrara.dorrara.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

class QueryPurchasesTask implements Runnable {
    QueryPurchasesTask(final BillingManager billingManager, String productType) {
        this.manager = billingManager;
        this.skuType = productType;
    }
    
    final BillingManager manager;
    final String skuType;
    
    @Override
    public void run() {
        long startMs = System.currentTimeMillis();
        Purchase.PurchasesResult purchasesResult = manager.billingClient.queryPurchases(skuType);
        Log.i("BillingManager", "Querying purchases elapsed time: " + (System.currentTimeMillis() - startMs)
                + "ms");
        if (manager.listener != null)
            manager.listener.onPurchasesQueried(purchasesResult);
    }
}
