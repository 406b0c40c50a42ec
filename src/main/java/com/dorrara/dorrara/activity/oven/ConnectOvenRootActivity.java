/*
 * Everything happens in onCreate: it builds its own React instance with the main and appliance
 * packages. It assembles initial props from the auth bundle, the stored global settings, the
 * environment, the partner and the locale. It then starts the component at once in a new
 * ReactRootView and records the last login time. Pause, resume and destroy are forwarded to the
 * React instance. Back presses go to JS first, and the menu key opens the dev options when dev
 * support is on. onStart restarts the screen if a login happened after it was created.
 */
package com.dorrara.dorrara.activity.oven;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.UserAgent;
import com.dorrara.core.util.ActivityRestarter;
import com.dorrara.core.util.DeviceIdentifier;
import com.dorrara.core.util.StageFlagStore;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.react.BundleBuilder;
import com.dorrara.dorrara.react.ClientPackage;
import com.dorrara.dorrara.react.analytics.AnalyticsPackage;
import com.dorrara.dorrara.react.appliance.AppliancePackage;
import com.dorrara.dorrara.react.search.SearchPackage;

import java.lang.ref.WeakReference;

/**
 * Standalone React Native host for the "Appliance" component. It extends FragmentActivity directly, so
 * BaseActivity's orientation and StrictMode setup does not apply.
 */
public class ConnectOvenRootActivity extends FragmentActivity implements DefaultHardwareBackBtnHandler {


  private ReactInstanceManager reactInstanceManager;
  private ReactRootView reactRootView;
  /**
   * Last login time when the screen was built; a later login makes onStart restart the activity.
   */
  private long startTime = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unlike BaseReactNativeActivity2, it has no native-module error handler and no extra
    // packages, and the context load is started by startReactApplication below.
    reactInstanceManager = ReactInstanceManager.builder().setApplication(getApplication())
        .setBundleAssetName("index.bundle").setJSMainModulePath("index")
        .addPackage(new MainReactPackage())
        .addPackage(new AnalyticsPackage())
        .addPackage(new AppliancePackage())
        .addPackage(new RNDeviceInfo())
        .addPackage(new SearchPackage())
        .addPackage(new ClientPackage()).setUseDeveloperSupport(false)
        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME).build();

    BundleBuilder bundleBuilder = new BundleBuilder();
    // The same auth values as BaseReactNativeActivity2: base URL, tokens, user agent, device UUID,
    // app version, user id and client credentials.
    Bundle client = bundleBuilder.buildAuthBundle(RxHttpClient.getInstance().getRetrofit().baseUrl().toString(),
        TokenManager.getCurrentToken().access_token, TokenManager.getCurrentToken().refresh_token,
        UserAgent.getUserAgent(), new DeviceIdentifier(this).getDeviceUuid().toString(),
        ContextUtils.getAppVersion(new WeakReference<>(getApplicationContext())), LoginHelper.getCurrentUserId(),
        RxHttpClient.getInstance().getClientId(), RxHttpClient.getInstance().getClientSecret());

    Bundle initialProps = new Bundle();
    initialProps.putBundle("client", client);
    // The raw "global_setting" string, or an empty string if none is stored.
    initialProps.putString("preferences", getGlobalSettings());
    // "stage" when the stage flag is set, otherwise "product".
    initialProps.putString("env", StageFlagStore.isStage() ? "stage" : "product");
    initialProps.putString("partner", AppContext.getInstance().getContext().getString(R.string.partnerid));
    initialProps.putString("locale", AppContext.getInstance().getContext().getString(R.string.language));

    reactRootView = new ReactRootView(this);
    // The name must match a component registered by the JS bundle; the props are passed only once,
    // at startup.
    reactRootView.startReactApplication(reactInstanceManager, "Appliance", initialProps);

    setContentView(reactRootView);
    startTime = LoginHelper.getLastLoginTime();
  }

  @Override protected void onStart() {
    super.onStart();
    // For example, if startTime is 100 and the last login time is now 200, the activity restarts
    // with fresh credentials.
    if (startTime < LoginHelper.getLastLoginTime()) {
      ActivityRestarter.restart(this);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (reactInstanceManager != null) {
      reactInstanceManager.onHostPause();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (reactInstanceManager != null) {
      reactInstanceManager.onHostResume(this, this);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The view is unmounted before the instance is paused out and destroyed.
    if (reactRootView != null) {
      reactRootView.unmountReactApplication();
    }
    if (reactInstanceManager != null) {
      reactInstanceManager.onHostDestroy();
      reactInstanceManager.destroy();
    }
  }

  /**
   * React calls this when JS does not handle back; super here is FragmentActivity's default
   * handling.
   */
  @Override public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }

  @Override public void onBackPressed() {
    if (reactInstanceManager != null) {
      reactInstanceManager.onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null
        && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
      reactInstanceManager.showDevOptionsDialog();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  /**
   * Read from the credentials preferences and passed to JS unparsed.
   */
  private String getGlobalSettings() {
    SharedPreferences preferences = PreferencesManager.getCredentialsPreferences(getApplicationContext());
    String globalSettings = preferences.getString("global_setting", "");
    return globalSettings;
  }
}
