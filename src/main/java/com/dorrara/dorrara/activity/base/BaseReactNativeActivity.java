/*
 * Base for tab screens whose content is a React Native root view. super.onCreate calls
 * initContentView, which sets the layout and finds reactRootView. After that, the subclass's
 * initReactNativeSession runs, and initReactNative builds the instance manager and a launchOptions
 * bundle holding the API address, tokens, device, app, user and locale data. The activity
 * lifecycle and the back key are forwarded to the manager, and onStart restarts the activity when
 * a login newer than the one seen at creation has happened.
 */
package com.dorrara.dorrara.activity.base;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.UserAgent;
import com.dorrara.core.util.ActivityRestarter;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.core.util.DeviceIdentifier;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.react.BundleBuilder;
import com.dorrara.dorrara.react.ClientPackage;
import com.dorrara.dorrara.react.CustomReactPackage;
import com.dorrara.dorrara.react.analytics.AnalyticsPackage;
import com.dorrara.dorrara.react.search.SearchPackage;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base React Native Activity
 */

public abstract class BaseReactNativeActivity extends BaseBottomNavActivity implements
                                                                  DefaultHardwareBackBtnHandler {

    //React Native setup
    protected ReactInstanceManager reactInstanceManager;
    protected ReactRootView reactRootView;
    protected Bundle launchOptions;
    /**
     * Extra packages for the manager. They are read once in initReactNative, so they must be set
     * before it runs, for example in initReactNativeSession.
     */
    protected List<ReactPackage> reactPackages;
    /**
     * JavaScript callback that, once set through setCallback, is invoked with "onResume" on every
     * resume.
     */
    protected Callback callback;
    /**
     * Login time captured in onCreate, which onStart compares with the latest login time.
     */
    protected long lastUpdateTime = 0L;

    protected abstract void initReactNativeSession();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_rn_main_base);
        reactRootView = (ReactRootView) findViewById(R.id.rr_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session hook runs before initReactNative, so reactPackages and any other fields it
        // sets are seen when the manager is built.
        initReactNativeSession();
        initReactNative();
        lastUpdateTime = LoginHelper.getLastLoginTime();
    }

    @Override
    protected String getScreenName() {
        return "react native page";
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JavaScript does not handle back. It goes to the parent's
        // onBackPressed, bypassing the override below, which would hand the event back to React.
        super.onBackPressed();
    }

    /**
     * Builds the React instance manager and the launch options
     */
    public void initReactNative() {
        // Loads the JavaScript from the packaged index.bundle asset with developer support off;
        // exceptions thrown in native modules are passed to handleReactError.
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName("index.bundle")
                .setJSMainModulePath("index")
                .addPackage(new CustomReactPackage())
                .addPackage(new AnalyticsPackage())
                .addPackage(new RNDeviceInfo())
                .addPackage(new SearchPackage())
                .addPackage(new ClientPackage())
                .setUseDeveloperSupport(false)
                .setDelayViewManagerClassLoadsEnabled(true)
                .setNativeModuleCallExceptionHandler(BaseReactNativeActivity.this::handleReactError)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);

        if (reactPackages != null && !reactPackages.isEmpty()) {
            builder.addPackages(reactPackages);
        }
        reactInstanceManager = builder.build();

        // Starts creating the JavaScript context in the background unless this manager has already
        // begun.
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }

        //Add Authentication
        BundleBuilder bundleBuilder = new BundleBuilder();
        // The auth bundle carries the HTTP client's base URL, the current access and refresh
        // tokens, the user agent, device UUID, app version, user id and client credentials. These
        // are captured once, so they change only when the activity is recreated, as onStart does.
        Bundle clientBundle = bundleBuilder.buildAuthBundle(
                RxHttpClient.getInstance().getRetrofit().baseUrl().toString(),
                TokenManager.getCurrentToken().access_token,
                TokenManager.getCurrentToken().refresh_token,
                UserAgent.getUserAgent(),
                new DeviceIdentifier(this).getDeviceUuid().toString(),
                ContextUtils.getAppVersion(new WeakReference<>(this.getApplicationContext())),
                LoginHelper.getCurrentUserId(),
                RxHttpClient.getInstance().getClientId(),
                RxHttpClient.getInstance().getClientSecret());

        //Launch options
        launchOptions = new Bundle();
        launchOptions.putBundle("client", clientBundle);
        launchOptions.putString("partner", AppContext.getInstance().getContext().getString(R.string.partnerid));
        launchOptions.putString("locale", AppContext.getInstance().getContext().getString(R.string.language));
        // addUnitType returns the bundle to use, so its result replaces launchOptions.
        launchOptions = bundleBuilder.addUnitType(launchOptions, MeasureTracker.INSTANCE.isMetric());
    }

    private void handleReactError(Exception exception) {
        exception.printStackTrace();
        // The error is logged under the screen name and not rethrown.
        LogManager.getInstance().log(Log.ERROR, getScreenName(), exception.getMessage());
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React dev options dialog when a manager exists with dev support on.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null
                && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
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
    protected void onDestroy() {
        super.onDestroy();

        // Host destroy is signalled before the root view is unmounted and the manager destroyed;
        // both fields are then nulled, so the null checks in the other callbacks skip them.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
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
            // The activity is passed both as the host and as the back-button handler, which sends
            // unhandled back presses to invokeDefaultOnBackPressed.
            reactInstanceManager.onHostResume(this, this);
        }

        if (getCallback() != null) {
            // Failures of the JavaScript callback are logged and swallowed, so the resume carries
            // on.
            try {
                getCallback().invoke("onResume");
            } catch (Exception e) {
                com.orhanobut.logger.Logger.t("BaseMainReactNativeActivity").e("onResume: ", e);
            }
        }
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Example: created after a login at time 1000, lastUpdateTime is 1000; if a later login
        // records 2000, the next onStart sees 1000 < 2000 and restarts the activity, which
        // rebuilds the auth bundle with the new tokens.
        if (lastUpdateTime < LoginHelper.getLastLoginTime()) {
            ActivityRestarter.restart(this);
        }
    }

}
