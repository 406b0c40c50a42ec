/*
 * Exposes Google Play in-app purchasing to JavaScript as the native module "IAPHelper". JS reads
 * cached prices from SkuDetailsCache and starts a purchase with buyBundle. buyBundle stores the
 * bundle id, sku id and result callback in fields, then launches the billing flow. The
 * BillingManager reports back through billingUpdatesListener. For each purchase, the listener
 * saves a receipt to ReceiptStorage, builds a verification JSON and sends it through CreateFacade.
 * The stored callback is then invoked with true or false and cleared. The manager is built on host
 * resume, or lazily on purchase, and destroyed on host destroy.
 */
package com.dorrara.dorrara.react.iap;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.orhanobut.logger.Logger;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dorrara.core.facade.CreateFacade;
import com.dorrara.core.callback.status.StatusCallback;
import com.dorrara.dorrara.billing.BillingManager;
import com.dorrara.dorrara.billing.ReceiptStorage;
import com.dorrara.dorrara.billing.SkuDetailsCache;
import com.dorrara.core.service.ApiService;

import java.util.List;

/**
 * 谷歌内购
 */
public class IAPHelperModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    private static final String TAG = "IAPHelperModule";
    /**
     * Built in onHostResume and, if still null, in buyBundle. Both need a current Activity, so the
     * field stays null until one exists.
     */
    BillingManager billingManager;

    // 正在购买的商品ID
    int buyBundleId;
    /**
     * Read back by billingUpdatesListener when results arrive, so every result is matched to the
     * ids stored by the most recent buyBundle call.
     */
    String buySkuId;
    /**
     * Set only once a purchase flow has been launched. It is nulled after its first true or false
     * invoke, because a React Native Callback may be invoked only once.
     */
    Callback buyCompleteCallback;

    public IAPHelperModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering makes onHostResume, onHostPause and onHostDestroy follow the host Activity's
        // lifecycle.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.IAPHelper.
        return "IAPHelper";
    }


    /**
     * 获取指定skuId的本地价格
     *
     * @param skuId    skuId
     * @param callback 回调, priceStr=SkuDetails 不存在时为"0"
     */
    @ReactMethod
    public void getLocalePrice(String skuId, Callback callback) {
        Logger.t(TAG).d((Object) ("getLocalePrice() called with: skuId = [" + skuId + "], callback = [" + callback + "]"));
        // Only SKUs already in SkuDetailsCache produce a value, taken from c() of the cached
        // SkuDetails. Any other id is answered with "0".
        if (SkuDetailsCache.getInstance().hasSku(skuId)) {
            Logger.t(TAG).d((Object) ("getLocalePrice: price=" + SkuDetailsCache.getInstance().getSkuDetails(skuId).c()));
            callback.invoke(SkuDetailsCache.getInstance().getSkuDetails(skuId).c());
        } else {
            callback.invoke("0");
        }
    }


    /**
     * 购买商品
     *
     * @param buyBundleId         购买ID
     * @param skuId               对应的skuId
     * @param buyCompleteCallback 购买结果回调
     *                            true=后台验证成功
     *                            false=购买失败或无法启动购买流程
     */
    @ReactMethod
    public void buyBundle(int buyBundleId, String skuId, Callback buyCompleteCallback) {
        Logger.t(TAG).d((Object) ("buyBundle() called with: bundleID = [" + buyBundleId + "], skuId = [" + skuId + "], buyCompleteCallback = [" + buyCompleteCallback + "]"));
        this.buyBundleId = buyBundleId;
        this.buySkuId = skuId;
        // Both ids are stored before this check, so even a rejected request replaces them. Without
        // a cached SkuDetails only a log line is written, and buyCompleteCallback is not invoked.
        if (SkuDetailsCache.getInstance().hasSku(skuId)) {
            SkuDetails skuDetails = SkuDetailsCache.getInstance().getSkuDetails(skuId);
            // Covers a purchase made before any resume built the manager. With no current Activity
            // no manager can be built, and JS gets false at once.
            if (billingManager == null && getCurrentActivity() != null) {
                billingManager = new BillingManager(getCurrentActivity(), billingUpdatesListener);
            }
            if (billingManager != null) {
                // Stored only on this path, so the false reply below leaves no callback behind.
                this.buyCompleteCallback = buyCompleteCallback;
                billingManager.launchPurchaseFlow(skuDetails);
            } else {
                buyCompleteCallback.invoke(false);
            }
        } else {
            Logger.t(TAG).d((Object) ("buyBundle: no has skuId=" + skuId));
        }
    }

    @ReactMethod
    public void addRefreshAllProductCallback(Callback callback) {
        callback.invoke();
    }

    @Override
    public void onHostResume() {
        Logger.t(TAG).d((Object) "onHostResume() called");
        if (getCurrentActivity() != null) {
            // Builds a new manager on every resume from the current Activity, replacing whatever
            // the field held.
            billingManager = new BillingManager(getCurrentActivity(), billingUpdatesListener);
        }
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        if (billingManager != null) {
            // Runs only if a manager was built at some point.
            billingManager.destroy();
        }
    }

    final BillingManager.BillingListener
            billingUpdatesListener = new BillingManager.BillingListener() {

        @Override
        public void onSetupComplete() {
            Logger.t(TAG).d((Object) "onBillingClientSetupFinished() called");
        }

        @Override
        public void onPurchasesResult(int responseCode, List<Purchase> purchases) {
            // Response code 0 is handled as success and 1 as a user cancel. Any other code is
            // logged and sent to the server log with level "WARING", and no JS callback is
            // invoked.
            Logger.t(TAG).d((Object) ("onPurchasesUpdated() called with: resultCode = [" + responseCode + "], purchases = [" + purchases + "]"));
            // 0 = 成功, 1 = 用户取消
            if (responseCode == 0) {
                for (int i = 0; i < purchases.size(); i++) {
                    // Every purchase in the list is tagged with the same stored buyBundleId and
                    // buySkuId. One verification request is sent per purchase.
                    final Purchase purchase = purchases.get(i);
                    // 本地存储订单
                    ReceiptStorage.getInstance().saveReceipt(purchase, buyBundleId);
                    // 发送后台验证
                    // 获取商品信息
                    SkuDetails skuDetails = SkuDetailsCache.getInstance().getSkuDetails(buySkuId);
                    // The payload combines the bundle id, d() and e() of the cached SkuDetails,
                    // the purchase's original JSON and e() of the purchase.
                    String verifyString = BillingManager.buildIapBundleJson(
                            buyBundleId,
                            skuDetails.d(),
                            skuDetails.e(),
                            purchase.getOriginalJson(),
                            purchase.e());
                    // Verification is asynchronous. The receipt saved above is removed only in
                    // onSuccess, so after a failure it stays in ReceiptStorage.
                    CreateFacade.create(verifyString, new StatusCallback() {

                        @Override
                        public void onSuccess() {
                            // 后台保存成功
                            ReceiptStorage.getInstance().removeReceipt(purchase.a());
                            // 购买结果处理
                            if (buyCompleteCallback != null) {
                                buyCompleteCallback.invoke(true);
                                // Cleared so that a second purchase in the same batch, or a later
                                // reply, finds null and does not invoke it again.
                                buyCompleteCallback = null;
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (buyCompleteCallback != null) {
                                buyCompleteCallback.invoke(false);
                                buyCompleteCallback = null;
                            }
                            // The failure report carries the full verification string and the
                            // purchase's original JSON to the server log at level "ERROR".
                            ApiService.getInstance().sendLog("[onPurchasesUpdated] " +
                                    "[VerifyString == " + verifyString + "] " +
                                    "[purchase originalJson=" + purchase.getOriginalJson() + "]"
                                    , "ERROR");
                        }

                    });
                }
            } else if (responseCode == 1) {
                Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            } else {
                Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                ApiService.getInstance().sendLog("[onPurchasesUpdated] " +
                        "[resultCode == " + responseCode + "]" +
                        "", "WARING");
            }
        }

        @Override
        public void onPurchasesQueried(Purchase.PurchasesResult purchasesResult) {
            Logger.t(TAG).d((Object) ("onQueryPurchasesFinished() called with: result = [" + purchasesResult + "]"));
        }
    };
}
