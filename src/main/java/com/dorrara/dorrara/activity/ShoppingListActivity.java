/*
 * Hosts the shopping list screen as a React Native fragment inside the bottom-navigation shell and
 * owns the ReactInstanceManager that the React code runs on. onCreate builds the manager from the
 * bundled index.bundle asset with the app's packages, starts loading the JS context in the
 * background, and puts ShoppingListFragment in place. Pause, resume, destroy and back presses are
 * forwarded to the manager, so React follows the host's lifecycle. onStart restarts the activity
 * when a login has happened after the time recorded in onCreate.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.dorrara.core.util.ActivityRestarter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.react.CustomReactPackage;
import com.dorrara.dorrara.react.analytics.AnalyticsPackage;
import com.dorrara.dorrara.react.search.SearchPackage;
import com.dorrara.dorrara.react.shoppinglist.ShoppingListFragment;
import com.dorrara.dorrara.react.shoppinglist.ShoppingListReactPackage;
import com.dorrara.dorrara.react.ClientPackage;

public class ShoppingListActivity extends BaseBottomNavActivity implements DefaultHardwareBackBtnHandler {

    private ReactInstanceManager reactInstanceManager;
    private Fragment fragment;
    private long lastSyncTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With developer support off, the JS always loads from the asset bundle. Native module
        // exceptions go to reportError, and the manager starts in BEFORE_RESUME because the host
        // has not resumed yet.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName("index.bundle")
                .setJSMainModulePath("index")
                .addPackage(new CustomReactPackage())
                .addPackage(new AnalyticsPackage())
                .addPackage(new ShoppingListReactPackage())
                .addPackage(new SearchPackage())
                .addPackage(new RNDeviceInfo())
                .addPackage(new ClientPackage()).setUseDeveloperSupport(false)
                .setDelayViewManagerClassLoadsEnabled(true)
                .setNativeModuleCallExceptionHandler(ShoppingListActivity::reportError)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();

        // The guard keeps a second context creation from starting if one is already under way.
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }

        sourceActivityName = "ShoppingListRootActivity";
        highlightShoppingListButton();
        fragment = new ShoppingListFragment();
        // The extras reach the fragment only when both id and name are present; otherwise it is
        // created with no arguments.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("id") && bundle.containsKey("name")) {
                fragment.setArguments(bundle);
            }
        }
        // Allowing state loss lets the replace go through even after state was saved, at the cost
        // of this transaction not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        AnalyticsTracker.getInstance().trackScreenChanged("List");
        // Sets the baseline that onStart compares against later.
        lastSyncTime = LoginHelper.getLastLoginTime();
    }

    private static void reportError(Exception e) {
        e.printStackTrace();
        LogManager.getInstance().log(Log.ERROR, "ShoppingListActivity", e.getMessage());
    }

    /**
     * Despite its name, returns the manager built in onCreate; it is null before onCreate runs.
     */
    public ReactInstanceManager showArticlesEmpty() {
        return reactInstanceManager;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.fragment_react_shopping_root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // For example, a login after this activity was created makes getLastLoginTime exceed
        // lastSyncTime, so the screen restarts to load the new session.
        if (lastSyncTime < LoginHelper.getLastLoginTime()) {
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
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy();
            // onHostDestroy comes first so React detaches from this host before the instance
            // itself is torn down.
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
        // Opens React's dev options only when the manager reports dev support on, which the
        // builder above turns off.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null
                && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
