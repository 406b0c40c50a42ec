/*
 * Hosts the React Native screen "ChooseRecipesScreen" inside a native activity. initReactInstance
 * builds the React manager with the app's packages and prepares initial props. These props carry
 * an auth bundle, the recipes and title from the intent, and the unit system. onCreate then starts
 * the React app with them. Lifecycle, back and menu key events are forwarded to the manager
 * whenever it exists. If no login token is found, the manager is destroyed and set to null and the
 * activity finishes. The screen restarts itself if a newer login happened after it was created.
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
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.UserAgent;
import com.dorrara.core.service.ApiService;
import com.dorrara.core.util.ActivityRestarter;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.core.util.DeviceIdentifier;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.react.BundleBuilder;
import com.dorrara.dorrara.react.ClientPackage;
import com.dorrara.dorrara.react.CustomReactPackage;
import com.dorrara.dorrara.react.analytics.AnalyticsPackage;
import com.dorrara.dorrara.react.chooserecipe.ChooseRecipePackage;
import com.dorrara.dorrara.react.mealplan.MealPlanPackage;
import com.dorrara.dorrara.react.search.SearchPackage;
import com.dorrara.dorrara.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class ChooseRecipeActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    /**
     * Login time recorded at creation; onStart compares it to the latest login time.
     */
    private long lastSyncTime = 0;

    private ReactInstanceManager reactInstanceManager;
    private ReactRootView rootView;
    /**
     * Filled by initReactInstance and read by onCreate when the React app starts.
     */
    private Bundle initialProps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_recipes);

        rootView = findViewById(R.id.choose_recipes_root_view);
        // Must run before startReactApplication because it builds initialProps, and it may leave
        // reactInstanceManager null.
        initReactInstance();

        // reactInstanceManager is null here when initReactInstance found no token and already
        // called finish.
        if (reactInstanceManager != null) {
            rootView.startReactApplication(reactInstanceManager, "ChooseRecipesScreen", initialProps);
        } else {
            ApiService.getInstance().sendLog("[ChooseRecipesActivity] [mReactInstanceManager == null]", "WARING");
        }

        lastSyncTime = LoginHelper.getLastLoginTime();
    }

    private void initReactInstance() {
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName("index.bundle")
                .setJSMainModulePath("index")
                .addPackage(new SearchPackage())
                .addPackage(new CustomReactPackage())
                .addPackage(new ClientPackage())
                .addPackage(new ChooseRecipePackage())
                .addPackage(new MealPlanPackage())
                .addPackage(new AnalyticsPackage())
                .addPackage(new LinearGradientPackage())
                .addPackage(new RNDeviceInfo())
                .setUseDeveloperSupport(false)
                .setDelayViewManagerClassLoadsEnabled(true)
                .setNativeModuleCallExceptionHandler(ChooseRecipeActivity::logException)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();

        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            // Starts building the JavaScript context in the background unless creation has already
            // begun.
            reactInstanceManager.createReactContextInBackground();
        }

        BundleBuilder bundleBuilder = new BundleBuilder();
        LoginResponse currentToken = TokenManager.getCurrentToken();
        // Without a token the screen cannot authenticate. It logs a warning, shows an error toast,
        // destroys the manager, nulls it so later lifecycle calls skip it, and finishes.
        if (currentToken == null) {
            ApiService.getInstance().sendLog("[ChooseRecipesActivity] [BaseTokenManager.getCurrentToken() == null]", "WARING");
            ToastUtils.showLongToastRes(R.string.error_message);
            reactInstanceManager.destroy();
            reactInstanceManager = null;
            finish();
            return;
        }
        String baseUrl = RxHttpClient.getInstance().getRetrofit().baseUrl().toString();
        String accessToken = currentToken.access_token;
        String refreshToken = currentToken.refresh_token;
        String userAgent = UserAgent.getUserAgent();
        String deviceInfo = new DeviceIdentifier(this).getDeviceUuid().toString();
        String countryCode = ContextUtils.getAppVersion(new WeakReference<>(getApplicationContext()));
        long userId = LoginHelper.getCurrentUserId();

        String clientId = RxHttpClient.getInstance().getClientId();
        String clientSecret = RxHttpClient.getInstance().getClientSecret();
        // Bundles the base URL, tokens, user agent, device id, user id and client credentials for
        // the JavaScript side.
        Bundle clientBundle = bundleBuilder.buildAuthBundle(baseUrl, accessToken, refreshToken, userAgent, deviceInfo, countryCode, userId, clientId, clientSecret);

        initialProps = new Bundle();
        initialProps.putBundle("client", clientBundle);

        // Recipes and title are copied only when the intent has extras; otherwise the props carry
        // just the client bundle and the unit type.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            initialProps.putParcelableArrayList("recipes", extras.getParcelableArrayList("recipes"));
            initialProps.putString("title", extras.getString("title"));
        }
        // addUnitType's result is kept as the props to use, with the metric setting taken from
        // MeasureTracker.
        initialProps = bundleBuilder.addUnitType(initialProps, MeasureTracker.INSTANCE.isMetric());
    }

    private static void logException(Exception e) {
        e.printStackTrace();
        LogManager.getInstance().log(Log.ERROR, "ChooseRecipe", e.getMessage());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restart the screen if the user has logged in again since it was created
        if (lastSyncTime < LoginHelper.getLastLoginTime()) {
            ActivityRestarter.restart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            // Passing this as the back-button handler lets React call invokeDefaultOnBackPressed
            // when JavaScript does not handle back.
            reactInstanceManager.onHostResume(this, this);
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
    protected void onDestroy() {
        super.onDestroy();
        // Each release is guarded by a null check because the manager is already null when no
        // token was found.
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
        if (rootView != null) {
            rootView.unmountReactApplication();
            rootView = null;
        }

        System.gc();
    }

    @Override
    public void onBackPressed() {
        if (reactInstanceManager != null) {
            // Back goes to JavaScript first. If it is not handled there, React calls
            // invokeDefaultOnBackPressed.
            reactInstanceManager.onBackPressed();
        } else {
            // Without a manager, the default back behaviour runs, followed by finish.
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the menu key only when a React manager exists with dev support on.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null
                && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls super directly. Calling this class's onBackPressed instead would hand the event
        // back to the React manager.
        super.onBackPressed();
    }
}
