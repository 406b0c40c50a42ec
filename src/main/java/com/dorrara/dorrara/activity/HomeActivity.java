/*
 * Hosts the home screen as a React Native view and prepares in-app billing data alongside it.
 * onCreate builds a ReactInstanceManager with the app's packages and starts the JS app
 * "RNAppEntry" in the layout's root view. Its props carry auth, partner and locale data. onCreate
 * also registers for EventBus events, then starts a preview launch from the intent, a delayed
 * rating prompt, a market product query and the verification of stored purchase receipts. The
 * lifecycle callbacks pass host resume, pause and destroy to the React manager and notify JS
 * through callbacks. Products load through MarketPresenter, which answers through the MarketView
 * methods; a successful answer feeds a SKU details query whose results go to SkuDetailsCache.
 */
package com.dorrara.dorrara.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.orhanobut.logger.Logger;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.BV.LinearGradient.LinearGradientPackage;
import com.dorrara.core.BasicSdk;
import com.dorrara.core.bean.market.MarketProduct;
import com.dorrara.core.event.AddMealPlanEvent;
import com.dorrara.core.callback.status.StatusCallback;
import com.dorrara.core.facade.CreateFacade;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.MarketPresenter;
import com.dorrara.core.mvp.view.MarketView;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.UserAgent;
import com.dorrara.core.network.api.rx.RxMarketAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.core.service.ApiService;
import com.dorrara.core.util.ActivityRestarter;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.core.util.DeviceIdentifier;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.billing.BillingManager;
import com.dorrara.dorrara.billing.ReceiptStorage;
import com.dorrara.dorrara.billing.SkuDetailsCache;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.common.manager.RateAppManager;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.react.BundleBuilder;
import com.dorrara.dorrara.react.CallbackRegistry;
import com.dorrara.dorrara.react.ClientPackage;
import com.dorrara.dorrara.react.CustomReactPackage;
import com.dorrara.dorrara.react.analytics.AnalyticsPackage;
import com.dorrara.dorrara.react.home.HomePackage;
import com.dorrara.dorrara.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseBottomNavActivity implements DefaultHardwareBackBtnHandler, MarketView {

    /**
     * Created in onCreate and set to null in onDestroy after destroy(); the lifecycle and back-key
     * methods check it for null before using it.
     */
    private ReactInstanceManager reactInstanceManager;
    /**
     * Root view from the activity_home layout that hosts the JS app; it is unmounted and cleared
     * in onDestroy.
     */
    private ReactRootView reactRootView;
    /**
     * onStop sets this to true unless BasicSdk is in debug mode, so only a start that follows a
     * stop hands the registry callback to JS.
     */
    private boolean needsActiveCallback = false;

    /**
     * Props given to the JS app at start: the client auth bundle plus the partner, locale and
     * routeName strings.
     */
    private Bundle initialProps;

    /**
     * Optional JS callback, invoked with "onResume" or "onPause" on those lifecycle events; it
     * stays null until setHomeActiveCallback is called.
     */
    private com.facebook.react.bridge.Callback homeActiveCallback;

    public Callback getHomeActiveCallback() {
        return homeActiveCallback;
    }

    public void setHomeActiveCallback(Callback homeActiveCallback) {
        this.homeActiveCallback = homeActiveCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.t("HomeActivity").e("onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);

        // The packages added here decide which native modules and view managers the JS bundle can
        // reach; with developer support off, the bundle is read from the index.bundle asset.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(this.getApplication())
                .setBundleAssetName("index.bundle")
                .setJSMainModulePath("index")
                .addPackage(new CustomReactPackage())
                .addPackage(new ClientPackage())
                .addPackage(new RNDeviceInfo())
                .addPackage(new LinearGradientPackage())
                .addPackage(new AnalyticsPackage())
                .addPackage(new HomePackage())
                .setUseDeveloperSupport(false)
                .setDelayViewManagerClassLoadsEnabled(true)
                .setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
                    // Exceptions thrown by native module calls are printed, logged and sent to the
                    // server log as ERROR, not rethrown.
                    @Override
                    public void handleException(Exception e) {
                        e.printStackTrace();
                        Logger.t("HomeActivity").e("handleException: ", e);
                        ApiService.getInstance().sendLog(e.getMessage(), "ERROR");
                    }
                })
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();



        // Creating the context here starts loading the JS bundle in the background; the check
        // avoids starting a second creation when one is already under way.
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            Logger.t("HomeActivity").d("onCreate: ReactInstanceManager createReactContextInBackground");
            reactInstanceManager.createReactContextInBackground();
        }

        BundleBuilder bundleBuilder = new BundleBuilder();
        Logger.t("HomeActivity").d("url = " + RxHttpClient.getInstance().getRetrofit().baseUrl().toString());

        // The bundle holds the server base URL, the current access and refresh tokens, the user
        // agent, the device UUID, the app version, the user id, and the client id and secret; it
        // reaches JS under the "client" key.
        Bundle clientBundle = bundleBuilder.buildAuthBundle(
                RxHttpClient.getInstance().getRetrofit().baseUrl().toString(),
                TokenManager.getCurrentToken().access_token,
                TokenManager.getCurrentToken().refresh_token,
                UserAgent.getUserAgent(),
                (new DeviceIdentifier(this)).getDeviceUuid().toString(),
                ContextUtils.getAppVersion(new WeakReference<Context>(getApplicationContext())),
                LoginHelper.getCurrentUserId(),
                RxHttpClient.getInstance().getClientId(),
                RxHttpClient.getInstance().getClientSecret());

        initialProps = new Bundle();
        initialProps.putBundle("client", clientBundle);
        initialProps.putString("partner", AppContext.getInstance().getContext().getString(R.string.partnerid));
        initialProps.putString("locale", AppContext.getInstance().getContext().getString(R.string.language));
        initialProps.putString("routeName", "HomeScreen");

        // findViewById needs the activity_home layout from initContentView to be in place;
        // startReactApplication then attaches the JS component registered as "RNAppEntry" with
        // initialProps.
        reactRootView = (ReactRootView)findViewById(R.id.home_root_view);
        reactRootView.startReactApplication(reactInstanceManager, "RNAppEntry", initialProps);

        // The guard is needed because EventBus throws when the same subscriber is registered
        // twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        openPreviewFromIntent();

        checkRatingPrompt();

        // Both the product query and the receipt verification start here; verifyPurchases reads
        // whatever SkuDetailsCache holds at the moment it runs.
        queryMarketProducts();
        verifyPurchases();
    }

    private void openPreviewFromIntent(){
        // Only extras with ACTIVITY_ACTION equal to 10000 open PreviewActivity for RECIPE_ID;
        // Bundle.getInt returns 0 for a missing key, so intents without the action do nothing.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            int actionId = bundle.getInt("ACTIVITY_ACTION");
            if(actionId == 10000){
                ActivityRouter.create()
                        .setReferrer(getScreenName())
                        .setId(bundle.getInt("RECIPE_ID"))
                        .setTargetClass(PreviewActivity.class)
                        .launch(this);
            }
        }
    }

    @Override
    protected void initContentView() {
        // Sets the layout in which onCreate later looks for home_root_view.
        setContentView(R.layout.activity_home);
        sourceActivityName = "MainActivity";

        highlightHomeButton();
    }


    /**
     * React calls this when JS does not handle a back press; it calls super.onBackPressed directly
     * because this class's own onBackPressed would send the press back to React.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Logger.t("HomeActivity").d("onStart: lastLoginStateChangeTime="+lastLoginStateChangeTime + "   v2=" + LoginHelper.getLastLoginTime());
        // The stored time is updated before the restart, so one login causes only one restart.
        // Example: stored 5 and login time 8 gives stored 8 and a restart; the next onStart sees 8
        // < 8 as false.
        if (lastLoginStateChangeTime < LoginHelper.getLastLoginTime()) {
            lastLoginStateChangeTime = LoginHelper.getLastLoginTime();
            ActivityRestarter.restart(this);
        }

        // Notify the React side that the home screen became active again
        if (needsActiveCallback) {
            // Fetches the callback registered under "HomeDidBecomeActiveCallback"; a null result
            // is skipped.
            Callback activeCallback = CallbackRegistry.getInstance().takeCallback("HomeDidBecomeActiveCallback");
            if (activeCallback != null) {
                activeCallback.invoke();
            }
        }
    }

    /**
     * Static, so every HomeActivity instance shares it; it starts at 0, so the first onStart in a
     * process restarts the activity whenever LoginHelper reports a login time above 0.
     */
    private static long lastLoginStateChangeTime = 0L;


    @Override
    protected void onResume() {
        super.onResume();

        if (reactInstanceManager != null) {
            // The React manager has to see host resume before it can deliver lifecycle events to
            // JS and use this activity as its back-button handler.
            reactInstanceManager.onHostResume(this, this);
        }

        LogManager.getInstance().syncUserIdentifier();

        // Errors from the invocation are caught and logged, so a failing JS callback does not
        // break onResume.
        if (getHomeActiveCallback() != null) {
            try {
                getHomeActiveCallback().invoke("onResume");
            } catch (Exception e) {
                Logger.t("HomeActivity").e("onResume: ", e);
            }
        }

        // Handle notification data passed on from the splash screen
        String data = SplashActivity.takeNotificationData();
        // Notification data taken from SplashActivity is handled only when it is non-null and
        // non-empty.
        if(data != null && !data.isEmpty()){
            ActivityJumpManager.getInstance().getNotificationManager().handleNotification(this, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause();
        }

        if (getHomeActiveCallback() != null) {
            try {
                getHomeActiveCallback().invoke("onPause");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.t("HomeActivity").e("onPause: ", e);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // In debug mode the flag stays false, so onStart skips the become-active callback.
        needsActiveCallback = !BasicSdk.getInstance().getDebugMode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Order matters: the manager learns the host is gone, the root view unmounts the JS app,
        // and then the manager is destroyed; both fields are nulled so later null checks skip
        // them.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
        if(reactRootView != null){
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // billingManager is created only on first use by the product or SKU query, so it can still
        // be null here.
        if (null != billingManager) {
            billingManager.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t("HomeActivity").d("HomeActivity", "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Request code 111 shows a success toast on RESULT_OK; 333 only logs on RESULT_OK; other
        // codes are ignored.
        if (requestCode == 111) {
            if(resultCode == Activity.RESULT_OK){
                ToastUtils.showLongToastRes(R.string.success_to_add);
            }
        }
        else if(requestCode == 333){
            if (resultCode == RESULT_OK) {
                Logger.t("HomeActivity").d("onActivityResult: need reload");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to React first; React calls invokeDefaultOnBackPressed when JS does not
        // consume them.
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is consumed only when a React manager exists with dev support on.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null
                && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Runs on the main thread. Events whose page type differs from this activity's task id are
     * ignored. A result of 0 shows a popup whose action opens the event's meal plan; any other
     * result shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddMealPlanEvent(AddMealPlanEvent event) {
        if (event.getShowPageType() != getTaskId()) {
            return;
        }
        if (event.getResult() == 0) {
            ToastUtils.showShoppingListPopup(this, reactRootView, event.getPlanName(),
                    getString(R.string.view_meal_plan), () -> {
                        openMealPlan(event);
                    });
        } else {
            ToastUtils.showLongToastRes(R.string.failed_to_add_meal_plan);
        }
    }


    private void openMealPlan(AddMealPlanEvent event) {
        // The intent from intentForDate gets its target component set here before it is started.
        Intent intent = MealPlanActivity.intentForDate(event.getPlanDate());
        intent.setClass(this, MealPlanActivity.class);
        startActivity(intent);
    }


    public static Intent getHomeIntent2(Context context) {
        Logger.t("HomeActivity").d("getHomeIntent() called with: context = [" + context + "]");
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing HomeActivity forward and finishes
        // the activities above it, delivering the intent to that instance instead of creating a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }


    private void checkRatingPrompt() {
        // Posting on the root view delays the check by 500 ms and runs it on the UI thread; the
        // activity is passed inside weak references.
        reactRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RateAppManager rateAppManager = new RateAppManager();
                if(rateAppManager.shouldShowRateDialog(new WeakReference<Activity>(HomeActivity.this), 4)) {
                    RateAppManager.showRateDialog(new WeakReference<Activity>(HomeActivity.this));
                }
            }
        }, 500L);
    }

    /**
     * Created on first use by queryMarketProducts or querySkuDetails and destroyed in onDestroy;
     * setup and purchase events go to billingListener.
     */
    BillingManager billingManager;
    /**
     * productRetryCount and skuRetryCount are set to this value on a success and decremented on
     * each failure; a retry happens only while the counter stays above 0.
     */
    int maxRetryCount = 3;
    int skuRetryCount =  0;
    int productRetryCount =  0;

    private void queryMarketProducts(){
        if (null == billingManager) {
            billingManager = new BillingManager(this, billingListener);
        }
        // Each call builds a new API service and presenter; the presenter answers through
        // showMarketProducts or showArticlesEmpty.
        RxMarketAPI rxMarketAPI = ServiceFactory.createService(RxMarketAPI.class);
        MarketPresenter marketPresenter = new MarketPresenter(rxMarketAPI, this);
        marketPresenter.loadProducts();
    }

    @Override
    public void showMarketProducts(List<MarketProduct> marketProducts) {
        Logger.t("HomeActivity").d("gotMarketProducts() called with: marketProducts = [" + marketProducts + "]");
        // Resetting the counter gives later product failures a fresh budget of maxRetryCount.
        this.productRetryCount = this.maxRetryCount;
        querySkuDetails(extractProductIds(marketProducts));
    }

    private List<String> extractProductIds(List<MarketProduct> marketProducts){
        // Keeps the product order; a null list gives an empty list, which is still passed on to
        // querySkuDetails.
        List<String> productIds = new ArrayList<>();
        if(marketProducts != null){
            for (int i=0; i<marketProducts.size(); i++){
                productIds.add(marketProducts.get(i).getProductId());
            }
        }
        return productIds;
    }

    @Override
    public void showArticlesEmpty() {
        Logger.t("HomeActivity").d("gotMarketProductFailed() called");
        ApiService.getInstance().sendLog("[HomeActivity] [gotMarketProductFailed]", "WARING");
        // Example: after a success has set the counter to 3, failures leave 2 and then 1 and retry
        // each time, and the third failure leaves 0 and shows the toast. Before any success the
        // counter is 0, so the first failure gives -1 and no retry.
        productRetryCount--;
        if (productRetryCount > 0) {
            queryMarketProducts();
        } else {
            Toast.makeText(this,"获取MarkProduct失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Only logs the billing setup and purchase callbacks.
     */
    BillingManager.BillingListener billingListener = new BillingManager.BillingListener() {
        @Override
        public void onSetupComplete() {
            Logger.t("HomeActivity").d("onBillingClientSetupFinished() called");
        }

        @Override
        public void onPurchasesResult(int resultCode, List<Purchase> purchases) {
            Logger.t("HomeActivity").d("onPurchasesUpdated() called with: resultCode = [" + resultCode + "], purchases = [" + purchases + "]");
        }

        @Override
        public void onPurchasesQueried(Purchase.PurchasesResult result) {
            Logger.t("HomeActivity").d("onQueryPurchasesFinished() called with: result = [" + result + "]");
        }
    };


    private void querySkuDetails(List<String> productIds){
        if (null == billingManager) {
            billingManager = new BillingManager(this, billingListener);
        }
        billingManager.querySkuDetails(productIds, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                Logger.t("HomeActivity").d("onSkuDetailsResponse() called with: responseCode = ["
                        + responseCode + "], skuDetailsList = [" + skuDetailsList + "]");
                // A response code of 0 counts as success: the retry budget is reset and the SKU
                // details are cached for verifyPurchases. Other codes are logged, and the same id
                // list is queried again until skuRetryCount drops to 0.
                if(responseCode == 0) {
                    skuRetryCount = maxRetryCount;
                    SkuDetailsCache.getInstance().saveSkuDetails(skuDetailsList);
                }else {
                    ApiService.getInstance().sendLog("[HomeActivity] [onSkuDetailsResponse] [responseCode="+responseCode+"]", "WARING");
                    skuRetryCount--;
                    if(skuRetryCount > 0){
                        querySkuDetails(productIds);
                    }else {
                        Toast.makeText(HomeActivity.this,"获取skuDetails失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /*
    * verify iap purchase once app launch,get order list which(has not verified) from storage
    * and verify one by one.
    */
    private void verifyPurchases(){
        Logger.t("HomeActivity").d("checkPurchase() called");
        // Each stored order id is verified on its own: its receipt, bundle id and cached SKU
        // details build the JSON sent through CreateFacade. Success removes the receipt from
        // ReceiptStorage; failure logs the payload and leaves the receipt stored.
        Set<String> orderIds = ReceiptStorage.getInstance().getOrderIds();
        if(orderIds != null && orderIds.size() > 0) {
            for (final String orderId :  orderIds) {
                Purchase purchase = ReceiptStorage.getInstance().loadReceipt(orderId);
                int bundleId = ReceiptStorage.getInstance().getBundleId(orderId);
                SkuDetails skuDetail = SkuDetailsCache.getInstance().getSkuDetails(purchase.b());
                final String verifyString = BillingManager.buildIapBundleJson(bundleId,
                        skuDetail.d(), skuDetail.e(), purchase.d(), purchase.e());

                CreateFacade.create(verifyString, new StatusCallback() {
                    @Override
                    public void onSuccess() {
                        ReceiptStorage.getInstance().removeReceipt(orderId);
                    }

                    @Override
                    public void onFailure() {
                        ApiService.getInstance().sendLog(
                                "[onPurchasesUpdated]" +
                                        " [VerifyString == " + verifyString + "]"
                                        + " [purchase originalJson=" + purchase.d()+"]",
                                "ERROR");
                    }
                });
            }

        }
    }


    @Override
    protected String getScreenName() {
        // Passed as the referrer when PreviewActivity is launched from the intent.
        return "home";
    }
}
