/*
 * Abstract host that runs a React Native bundle inside a plain activity. onCreate first installs
 * an empty ReactRootView as the content view and runs initHook, then calls initReactNative. That
 * call builds the ReactInstanceManager, starts creating its context in the background and fills
 * initialProps with auth, partner, locale and unit data. It then records the last login time.
 * Lifecycle, back-press and menu-key events are forwarded to the manager, and onDestroy tears it
 * down. onStart restarts the activity if a login happened after the screen was created.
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
import com.logger.core.Logger;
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
import java.util.ArrayList;
import java.util.List;

public abstract class BaseReactNativeActivity2 extends BaseActivity
    implements DefaultHardwareBackBtnHandler {

  /**
   * Last login time captured in onCreate; onStart compares it with the current value.
   */
  protected long startTime = 0;
  protected ReactInstanceManager reactInstanceManager;
  protected ReactRootView reactRootView;
  /**
   * Created before initHook, so a subclass can add packages there that initReactNative then
   * registers.
   */
  protected List<ReactPackage> extraPackages;
  /**
   * A subclass may fill this in initHook; initReactNative adds its own keys on top.
   */
  protected Bundle initialProps;
  protected Callback reactCallback;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    extraPackages = new ArrayList<>();
    reactRootView = new ReactRootView(this);
    setContentView(reactRootView);
    // Must run before initReactNative so that extraPackages and initialProps set by the subclass
    // are seen.
    initHook();
    initReactNative();
    startTime = LoginHelper.getLastLoginTime();
  }

  @Override public void invokeDefaultOnBackPressed() {
    // Refers to BaseActivity.onBackPressed, not this class's override, so it cannot loop back into
    // React; React calls it when JS does not handle the back press.
    super.onBackPressed();
  }

  public void initReactNative() {
    final BaseReactNativeActivity2 activity = this;
    // Exceptions thrown from native module calls go to reportError. The manager starts in
    // BEFORE_RESUME and only moves on when onResume calls onHostResume.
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
        .setNativeModuleCallExceptionHandler(e -> activity.reportError(e))
        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);

    if(extraPackages != null && !extraPackages.isEmpty()) {
      builder.addPackages(extraPackages);
    }

    reactInstanceManager = builder.build();

    // Starts loading the context only once, so a second call does not start a duplicate load.
    if(!reactInstanceManager.hasStartedCreatingInitialContext()){
      reactInstanceManager.createReactContextInBackground();
    }

    BundleBuilder bundleBuilder = new BundleBuilder();
    // The auth bundle combines the HTTP client's base URL, the current access and refresh tokens,
    // the user agent, the device UUID, the app version, the user id and the client credentials.
    Bundle client = bundleBuilder.buildAuthBundle(RxHttpClient.getInstance().getRetrofit().baseUrl().toString(),
        TokenManager.getCurrentToken().access_token, TokenManager.getCurrentToken().refresh_token,
        UserAgent.getUserAgent(), new DeviceIdentifier(BaseReactNativeActivity2.this).getDeviceUuid().toString(),
        ContextUtils.getAppVersion(new WeakReference<>(getApplicationContext())), LoginHelper.getCurrentUserId(),
        RxHttpClient.getInstance().getClientId(), RxHttpClient.getInstance().getClientSecret());
    if (initialProps == null) {
      initialProps = new Bundle();
    }
    initialProps.putBundle("client", client);
    initialProps.putString("partner", AppContext.getInstance().getContext().getString(R.string.partnerid));
    initialProps.putString("locale", AppContext.getInstance().getContext().getString(R.string.language));
    // addUnitType returns the bundle that replaces initialProps, carrying the metric or imperial
    // setting.
    this.initialProps = bundleBuilder.addUnitType(initialProps, MeasureTracker.INSTANCE.isMetric());
  }

  private void reportError(Exception e) {
    e.printStackTrace();
    // Logged under getScreenName, which is "react native page" unless a subclass overrides it.
    LogManager.getInstance().log(Log.ERROR, getScreenName(), e.getMessage());
  }

  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null
        && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
      reactInstanceManager.showDevOptionsDialog();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  /**
   * Back goes to JS first; if JS does not consume it, invokeDefaultOnBackPressed runs
   * BaseActivity's back handling, which also calls finish.
   */
  @Override public void onBackPressed() {
    if (reactInstanceManager != null) {
      reactInstanceManager.onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * The host is detached before the view is unmounted and the manager destroyed; the fields are
   * then nulled so the later null checks skip the dead instance.
   */
  @Override protected void onDestroy() {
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

    // reactCallback is only non-null if a subclass assigns it; any exception from invoking it is
    // logged, not rethrown.
    if(getReactCallback() != null) {
      try {
        getReactCallback().invoke("onResume");
      } catch (Exception e) {
        Logger.tag("BaseReactNativeActivity").error("onResume: ", e);
      }
    }
  }

  public Callback getReactCallback() {
    return reactCallback;
  }

  @Override protected String getScreenName() {
    return "react native page";
  }

  @Override protected void onStart() {
    super.onStart();
    // For example, if startTime is 100 and a later login set the last login time to 200, the
    // screen restarts so the JS side gets fresh credentials.
    if (startTime < LoginHelper.getLastLoginTime()) {
      ActivityRestarter.restart(this);
    }
  }

  /**
   * Empty hook run after the content view is set and before initReactNative.
   */
  protected void initHook() {
  }
}
