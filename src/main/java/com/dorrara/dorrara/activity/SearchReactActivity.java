/*
 * Hosts a React Native search page inside the bottom-navigation screen and keeps the React
 * instance in step with the activity lifecycle. onCreate builds a ReactInstanceManager with the
 * app's native packages and starts creating its context in the background. It then mounts the
 * "SearchMainPage" component with auth, filter and unit-type data as its initial props. onPause,
 * onResume and onDestroy forward to the manager, and back presses go through it first, returning
 * via invokeDefaultOnBackPressed. The activity also listens on EventBus for meal-plan results and
 * restarts itself in onStart if a login happened after it was created.
 */
package com.dorrara.dorrara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.BV.LinearGradient.LinearGradientPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.logger.core.Logger;
import com.dorrara.core.event.AddMealPlanEvent;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.UserAgent;
import com.dorrara.core.service.ApiService;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.util.ActivityRestarter;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.core.util.DeviceIdentifier;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.react.BundleBuilder;
import com.dorrara.dorrara.react.CustomReactPackage;
import com.dorrara.dorrara.react.ClientPackage;
import com.dorrara.dorrara.react.ScreenPackage;
import com.dorrara.dorrara.react.analytics.AnalyticsPackage;
import com.dorrara.dorrara.react.search.SearchPackage;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchReactActivity extends BaseBottomNavActivity implements DefaultHardwareBackBtnHandler {
    private com.facebook.react.ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;
    /**
     * The login time captured at creation; onStart compares it with the current one.
     */
    private long lastServerTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The JS bundle is loaded from the "index.bundle" asset with developer support off.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName("index.bundle")
                .setJSMainModulePath("index")
                .addPackage(new SearchPackage())
                .addPackage(new CustomReactPackage())
                .addPackage(new ClientPackage())
                .addPackage(new AnalyticsPackage())
                .addPackage(new LinearGradientPackage())
                .addPackage(new RNDeviceInfo())
                .addPackage(new ScreenPackage())
                .setUseDeveloperSupport(false)
                .setDelayViewManagerClassLoadsEnabled(true)
                .setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
                    @Override
                    public void handleException(Exception e) {
                        e.printStackTrace();
                        LogManager.getInstance().log(Log.ERROR, "SearchReactActivity", e.getMessage());
                    }
                })
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();

        // The context is started only once per manager; the manager built just above has not begun
        // yet.
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            Logger.tag("SearchRNActivity").log((Object) "onCreate: ReactInstanceManager createReactContextInBackground");
            reactInstanceManager.createReactContextInBackground();
        }

        sourceActivityName = "SearchActivity";

        highlightSearchButton();
        reactRootView = findViewById(R.id.search_root_view);
        BundleBuilder bundleBuilder = new BundleBuilder();
        // The auth bundle hands the JS side the API base URL, the current access and refresh
        // tokens, the user agent, device id, app version, user id and client credentials.
        Bundle client = bundleBuilder.buildAuthBundle(
                RxHttpClient.getInstance().getRetrofit().baseUrl().toString(),
                TokenManager.getCurrentToken().access_token,
                TokenManager.getCurrentToken().refresh_token,
                UserAgent.getUserAgent(),
                new DeviceIdentifier(getBaseContext()).getDeviceUuid().toString(),
                ContextUtils.getAppVersion(new WeakReference<>(getBaseContext())),
                LoginHelper.getCurrentUserId(),
                RxHttpClient.getInstance().getClientId(),
                RxHttpClient.getInstance().getClientSecret()
        );

        Bundle bundle = new Bundle();
        bundle.putBundle("client", client);
        ArrayList<Bundle> parcelableArrayList = bundleBuilder.buildFilterBundles();
        // With a null or empty filter list the activity is asked to finish.
        if (parcelableArrayList == null || parcelableArrayList.isEmpty()) {
            finish();
        }
        bundle.putParcelableArrayList("homeFilter", parcelableArrayList);
        // The unit type is added from the metric setting, and the returned bundle b becomes the
        // initial props.
        Bundle b = bundleBuilder.addUnitType(bundle, MeasureTracker.INSTANCE.isMetric());
        if (reactInstanceManager != null) {
            reactRootView.startReactApplication(reactInstanceManager, "SearchMainPage", b);
        } else {
            ApiService.getInstance().sendLog("[mReactInstanceManager == null]", "WARING");
        }

        // The isRegistered guard avoids the EventBus error raised when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Taken at the end of setup, so any later login triggers the restart in onStart.
        lastServerTime = LoginHelper.getLastLoginTime();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_rn);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A newer login since this screen was created requires a restart
        if(lastServerTime < LoginHelper.getLastLoginTime()) {
            ActivityRestarter.restart(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (reactInstanceManager != null) {
            // Tells React Native the host has left the foreground.
            reactInstanceManager.onHostPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            // Passing this as the back handler routes back presses that JS does not handle to
            // invokeDefaultOnBackPressed.
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        // The host is destroyed, then the root view unmounted, then the manager destroyed; nulling
        // the fields makes later null checks skip them.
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
            reactInstanceManager = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.tag("SearchRNActivity").log((Object) ("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]"));
        // Only a successful result for request code 222 shows the added toast.
        if(requestCode == 222 && resultCode == Activity.RESULT_OK) {
            ToastUtils.showLongToastRes(R.string.success_to_add);
        }
    }

    @Override
    public void onBackPressed() {
        if (reactInstanceManager != null) {
            // Back goes to JS first; if JS does not consume it, React Native calls
            // invokeDefaultOnBackPressed.
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The dev menu opens only when developer support is enabled, which
        // setUseDeveloperSupport(false) above turns off for this manager.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null
                && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddMealPlanEvent(AddMealPlanEvent event) {
        Logger.tag("SearchRNActivity").log((Object) ("onAddMealPlanEvent() called with: event = [" + event + "]"));
        // Only events whose page type equals this activity's task id are handled; all others are
        // ignored.
        if (event.getShowPageType() != getTaskId()) {
            return;
        }
        // Result 0 is treated as success: a popup anchored on the React root view offers to open
        // the new meal plan.
        if (event.getResult() == 0) {
            ToastUtils.showShoppingListPopup(this, reactRootView, event.getPlanName(), getString(R.string.view_meal_plan), () -> openMealPlan(event));
        } else {
            ToastUtils.showLongToastRes(R.string.failed_to_add_meal_plan);
        }
    }

    private void openMealPlan(AddMealPlanEvent event) {
        // intentForDate builds the intent, and setClass then points it at MealPlanActivity using
        // this activity as context.
        Intent intent = MealPlanActivity.intentForDate(event.getPlanDate());
        intent.setClass(this, MealPlanActivity.class);
        startActivity(intent);
    }
}
