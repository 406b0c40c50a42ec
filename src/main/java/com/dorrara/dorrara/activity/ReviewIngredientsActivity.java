/*
 * Hosts a React Native screen for reviewing ingredients and hands the user's choice back to the
 * activity that started it. onCreate builds a React instance and assembles a launch bundle from
 * auth tokens, device and app details, the intent extras, partner, locale and unit settings. It
 * then mounts one of two JS components depending on a resource flag. The activity is itself a
 * ReactPackage, so the instance asks it for native modules, including an inner module whose
 * backToClient call sets the activity result and finishes. Lifecycle and back-press callbacks are
 * forwarded to the React instance, and onStart asks for a restart when a login newer than the one
 * seen at creation has happened.
 */
package com.dorrara.dorrara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.google.gson.Gson;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.dorrara.core.bean.react.ReviewIngredientReturnData;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.UserAgent;
import com.dorrara.core.util.ActivityRestarter;
import com.dorrara.core.util.CommonUtils;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.core.util.DeviceIdentifier;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.react.BundleBuilder;
import com.dorrara.dorrara.react.ClientPackage;
import com.dorrara.dorrara.react.analytics.AnalyticsPackage;
import com.dorrara.dorrara.react.search.SearchPackage;
import com.dorrara.dorrara.react.shoppinglist.JDSDKModule;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registered as a package of its own React instance through addPackage(this), and passed as the
 * back-button handler in onResume, so React calls back into it both for modules and for unhandled
 * back presses.
 */
public class ReviewIngredientsActivity extends AppCompatActivity implements ReactPackage, DefaultHardwareBackBtnHandler {

    private ReactRootView reactRootView;
    /**
     * Built in onCreate and torn down in onDestroy; the lifecycle, back and key callbacks all
     * forward to it.
     */
    private ReactInstanceManager reactInstanceManager;
    /**
     * Last login time captured at the end of onCreate; onStart compares it with the current value
     * to detect a login made after this screen was built.
     */
    private long lastUpdateTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactRootView = new ReactRootView(this);
        // With developer support off, the JS is loaded from the bundled asset index.bundle, and
        // the instance starts in BEFORE_RESUME until onResume calls onHostResume.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName("index.bundle")
                .setJSMainModulePath("index")
                .addPackage(new MainReactPackage())
                .addPackage(new ClientPackage())
                .addPackage(new AnalyticsPackage())
                .addPackage(new RNDeviceInfo())
                .addPackage(new SearchPackage())
                .addPackage(this)
                .setUseDeveloperSupport(false)
                .setNativeModuleCallExceptionHandler(e -> logException(e))
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();
        BundleBuilder bundleBuilder = new BundleBuilder();
        // Gives the JS side what it needs to call the backend itself: base URL, access and refresh
        // tokens, user agent, device UUID, app version, user id, client id and secret. These are
        // read only here, so a later login is not reflected until the activity is rebuilt.
        Bundle clientBundle = bundleBuilder.buildAuthBundle(RxHttpClient.getInstance().getRetrofit().baseUrl().toString(),
                TokenManager.getCurrentToken().access_token, TokenManager.getCurrentToken().refresh_token,
                UserAgent.getUserAgent(), new DeviceIdentifier(this).getDeviceUuid().toString(),
                ContextUtils.getAppVersion(new WeakReference<>(this)),
                LoginHelper.getCurrentUserId(),
                RxHttpClient.getInstance().getClientId(),
                RxHttpClient.getInstance().getClientSecret());
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        Bundle data = new Bundle();
        data.putBundle("client", clientBundle);
        // The caller's extras are passed through under "data"; getExtras returns null when the
        // intent has none, and that null is stored as is.
        data.putBundle("data", bundle);
        data.putString("partner", AppContext.getInstance().getContext().getString(R.string.partnerid));
        data.putString("locale", AppContext.getInstance().getContext().getString(R.string.language));
        // addUnitType returns the bundle to use, so the result is reassigned; the metric flag
        // comes from MeasureTracker.
        data = bundleBuilder.addUnitType(data, MeasureTracker.INSTANCE.isMetric());
        // The flag only picks which registered JS component is mounted; both get the same launch
        // bundle.
        if (ResourceUtils.getBoolean2(R.bool.show_single_shopping_list)) {
            reactRootView.startReactApplication(reactInstanceManager, "CNReviewIngredientsScreen", data);
        } else {
            reactRootView.startReactApplication(reactInstanceManager, "ReviewIngredients", data);
        }

        setContentView(reactRootView);
        AnalyticsTracker.getInstance().trackScreenChanged("ReviewIngredients");
        lastUpdateTime = LoginHelper.getLastLoginTime();
    }

    /**
     * Receives exceptions thrown in native module calls (set on the builder above) and logs the
     * stack trace plus the message at ERROR level.
     */
    private static void logException(Exception e) {
        e.printStackTrace();
        LogManager.getInstance().log(Log.ERROR, "ReviewIngredientsActivity", e.getMessage());
    }

    /**
     * React calls this when JS does not consume a back press; it goes to super.onBackPressed,
     * because this class's own onBackPressed would hand the press back to React again.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A newer login means the tokens and user id in the launch bundle are out of date, so
        // ActivityRestarter is asked to restart this activity.
        if (lastUpdateTime < LoginHelper.getLastLoginTime()) {
            ActivityRestarter.restart(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (reactInstanceManager != null) {
            // Passing this as the back-button handler is what lets React reach
            // invokeDefaultOnBackPressed.
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The host is told it is destroyed first, then the root view is unmounted, then the
        // instance itself is destroyed.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy();
        }
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React developer menu only while dev support reports enabled;
        // otherwise the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null
                && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> moduleList = new ArrayList<>();
        moduleList.add(new ReviewIngredientsModule(reactContext));
        moduleList.add(new JDSDKModule(reactContext));
        return moduleList;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    /**
     * Non-static inner class so its methods can call setResult and finish on the enclosing
     * activity.
     */
    public class ReviewIngredientsModule extends ReactContextBaseJavaModule {

        public ReviewIngredientsModule(ReactApplicationContext reactContext) {
            super(reactContext);
        }

        @Override
        public String getName() {
            // The JS side finds the module under this name.
            return "ReviewIngredientsModule";
        }

        @ReactMethod
        public void backToClient(String json) {
            com.orhanobut.logger.Logger.d((Object) ("-----backToClient Received ---- > json = " + json));
            if (CommonUtils.isNullOrEmpty(json)) {
                finish();
                return;
            }
            ReviewIngredientReturnData data = new Gson().fromJson(json, ReviewIngredientReturnData.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", data.id);
            bundle.putString("data", data.name);
            ReviewIngredientsActivity.this.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
            finish();
        }


    }
}
