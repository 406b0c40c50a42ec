/*
 * Hosts a React Native screen named OnBoardingScreen inside a plain AppCompatActivity rather than
 * a shared base class. onCreate builds a ReactInstanceManager with the app's native packages and
 * starts its JS context in the background. It then mounts the root view with initial props that
 * carry a nested bundle of server URL, tokens, device and user data. The activity lifecycle, back
 * presses and the menu key are forwarded to that manager. onCreate also records the last login
 * time, so onStart can restart the activity when a newer login has happened since the props were
 * built.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.BV.LinearGradient.LinearGradientPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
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
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.react.BundleBuilder;
import com.dorrara.dorrara.react.ClientPackage;
import com.dorrara.dorrara.react.CustomReactPackage;
import com.dorrara.dorrara.react.analytics.AnalyticsPackage;
import com.dorrara.dorrara.react.search.SearchPackage;

import java.lang.ref.WeakReference;

public class OnBoardingActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {
    /**
     * Owned by this activity: built in onCreate, driven by the lifecycle callbacks below and
     * destroyed in onDestroy.
     */
    private ReactInstanceManager reactInstanceManager;
    private ReactRootView reactRootView;
    private Bundle clientBundle;
    /**
     * Stays null when the launching intent has no extras; when extras exist but lack the key, it
     * becomes the empty string.
     */
    private String referrer;

    public String getLaunchReferrer() {
        return referrer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            referrer = b.getString("referrer", "");
        }
        setContentView(R.layout.activity_on_boarding);
        // Developer support is off, so the JS code is read from the index.bundle asset packaged
        // with the app. The manager starts in BEFORE_RESUME because onCreate runs before onResume,
        // which moves it to the resumed state.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(this.getApplication())
                .setBundleAssetName("index.bundle")
                .setJSMainModulePath("index")
                .addPackage(new CustomReactPackage())
                .addPackage(new ClientPackage())
                .addPackage(new LinearGradientPackage())
                .addPackage(new SearchPackage())
                .addPackage(new AnalyticsPackage())
                .addPackage(new RNDeviceInfo())
                .setUseDeveloperSupport(false)
                .setDelayViewManagerClassLoadsEnabled(true)
                .setNativeModuleCallExceptionHandler(OnBoardingActivity::logException)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();
        // Begins loading the JS bundle on a background thread so the context can be ready by the
        // time the root view below asks for it.
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            Log.d("ReactInstanceManager", "createReactContextInBackground");
            reactInstanceManager.createReactContextInBackground();
        }
        RxHttpClient rxHttpClient = RxHttpClient.getInstance();
        // The session values are captured once here, so later token or login changes do not reach
        // the JS side unless the activity is recreated; onStart does that for new logins.
        Bundle authBundle = new BundleBuilder().
                buildAuthBundle(rxHttpClient.getRetrofit().baseUrl().toString(),
                        TokenManager.getCurrentToken().access_token,
                        TokenManager.getCurrentToken().refresh_token,
                        UserAgent.getUserAgent(),
                        new DeviceIdentifier(this).getDeviceUuid().toString(),
                        ContextUtils.getAppVersion(new WeakReference<>(getApplicationContext())),
                        LoginHelper.getCurrentUserId(),
                        rxHttpClient.getClientId(),
                        rxHttpClient.getClientSecret());
        clientBundle = new Bundle();
        // The JS screen reads these values from its initial props under the key client.
        clientBundle.putBundle("client", authBundle);
        reactRootView = findViewById(R.id.root_view);
        reactRootView.startReactApplication(reactInstanceManager, "OnBoardingScreen", clientBundle);
        // Baseline for onStart, which compares it with the last login time each time the activity
        // becomes visible.
        lastSyncTime = LoginHelper.getLastLoginTime();
    }

    /**
     * Registered as the manager's native module call exception handler, so failures in native
     * module calls are printed and sent to the app log at ERROR level, tagged with this activity's
     * name.
     */
    private static void logException(Exception e) {
        Exception exception = e;
        exception.printStackTrace();
        LogManager.getInstance().log(Log.ERROR, "OnBoardingActivity", exception.getMessage());
    }

    /**
     * React Native calls this when the JS side does not handle a back press. It goes straight to
     * super because this class's onBackPressed would hand the press back to React Native.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Zero until onCreate overwrites it, so by the time onStart runs it holds the login time seen
     * at setup.
     */
    private long lastSyncTime = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // A login happened after this screen was set up, so restart it
        long lastLoginTime = LoginHelper.getLastLoginTime();
        if (lastSyncTime < lastLoginTime) {
            ActivityRestarter.restart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    /**
     * Order matters: the host is told it is destroyed, the root view is unmounted and cleared, and
     * only then is the manager itself destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
        }
    }

    /**
     * Back presses go to the JS side first, which calls invokeDefaultOnBackPressed when it does
     * not consume them.
     */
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
        // With dev support on, the menu key opens the React Native dev options and consumes the
        // event. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null
                && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
