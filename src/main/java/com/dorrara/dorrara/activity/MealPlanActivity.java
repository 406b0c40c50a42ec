/*
 * Hosts the React Native "MealPlan" screen inside the bottom navigation shell. onCreate builds a
 * ReactInstanceManager with the app's packages, assembles launch options holding auth, device,
 * user, filter, unit and locale data plus optional date and recipe extras, and mounts them on the
 * root view; lifecycle, back and menu keys are forwarded to React. An EventBus subscription
 * answers add-to-meal-plan results with a popup or a toast. Because the options are fixed at
 * creation, a new intent or a newer login restarts the activity. Static helpers build intents
 * carrying a date or a recipe id.
 */
package com.dorrara.dorrara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.BV.LinearGradient.LinearGradientPackage;
import com.orhanobut.logger.Logger;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.dorrara.core.customview.AutoDismissPopup;
import com.dorrara.core.event.AddMealPlanEvent;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.UserAgent;
import com.dorrara.core.service.ApiService;
import com.dorrara.core.util.ActivityRestarter;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.core.util.DeviceIdentifier;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.common.callback.ClickCallback;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.react.BundleBuilder;
import com.dorrara.dorrara.react.CallbackRegistry;
import com.dorrara.dorrara.react.CustomReactPackage;
import com.dorrara.dorrara.react.ClientPackage;
import com.dorrara.dorrara.react.ScreenPackage;
import com.dorrara.dorrara.react.analytics.AnalyticsPackage;
import com.dorrara.dorrara.react.chooserecipe.ChooseRecipePackage;
import com.dorrara.dorrara.react.mealplan.MealPlanPackage;
import com.dorrara.dorrara.react.search.SearchPackage;
import com.dorrara.dorrara.react.shoppinglist.ShoppingListReactPackage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MealPlanActivity extends BaseBottomNavActivity implements DefaultHardwareBackBtnHandler {
    private AutoDismissPopup messageDialog;
    private ReactRootView rootView;
    private ReactInstanceManager reactInstanceManager;
    private Bundle launchOptions;
    /**
     * Login time seen when this screen was built; onStart compares it with LoginHelper's to detect
     * a newer login.
     */
    private long lastFetchTime = 0L;
    /**
     * Value of the "id" extra; 0 means the screen was not opened for a particular recipe.
     */
    private int recipeId;

    private View messageHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up right after super.onCreate, so the layout from initContentView must
        // already be set by then.
        messageHolder = findViewById(R.id.holder_meal_plan_message);

        // Loads the JS bundle from the "index.bundle" asset with developer support off; native
        // module exceptions are printed, logged and sent as ERROR logs instead of being rethrown.
        // It starts in BEFORE_RESUME, so onHostResume in onResume moves it to resumed.
        reactInstanceManager = ReactInstanceManager.builder().setApplication(getApplication()).setBundleAssetName("index.bundle").setJSMainModulePath("index").addPackage(new CustomReactPackage()).addPackage(new ClientPackage()).addPackage(new LinearGradientPackage()).addPackage(new SearchPackage()).addPackage(new AnalyticsPackage())
                .addPackage(new ChooseRecipePackage()).addPackage(new ShoppingListReactPackage()).addPackage(new MealPlanPackage())
                .addPackage(new RNDeviceInfo()).addPackage(new ScreenPackage()).setUseDeveloperSupport(false).setDelayViewManagerClassLoadsEnabled(true).setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
                    @Override
                    public void handleException(Exception e) {
                        e.printStackTrace();
                        Logger.t("MealPlanActivity").e("handleException: ", e);
                        ApiService.getInstance().sendLog(e.getMessage(), "ERROR");
                    }
                }).setInitialLifecycleState(LifecycleState.BEFORE_RESUME).build();

        // Starts building the React context in the background early; the guard avoids a second
        // build once one has begun.
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            Log.d("ReactInstanceManager", "createReactContextInBackground");
            reactInstanceManager.createReactContextInBackground();
        }

        sourceActivityName = "MealPlanRootActivity";

        highlightMealPlanButton();
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        BundleBuilder builder = new BundleBuilder();
        // The "client" bundle gives the JS side the API base URL, current access and refresh
        // tokens, user agent, device UUID, app version, user id and client credentials; it is
        // built once, so later token changes reach JS only after the activity is recreated.
        Bundle clientBundle = builder.buildAuthBundle(RxHttpClient.getInstance().getRetrofit().baseUrl().toString(), TokenManager.getCurrentToken().access_token, TokenManager.getCurrentToken().refresh_token, UserAgent.getUserAgent(), new DeviceIdentifier(this).getDeviceUuid().toString(), ContextUtils.getAppVersion(new WeakReference<>(getApplicationContext())), LoginHelper.getCurrentUserId(), RxHttpClient.getInstance().getClientId(), RxHttpClient.getInstance().getClientSecret());
        launchOptions = new Bundle();
        launchOptions.putBundle("client", clientBundle);
        rootView = (ReactRootView) findViewById(R.id.meal_plan_root_view);

        Intent intent = getIntent();
        if (intent != null) {
            recipeId = getIntent().getIntExtra("id", 0);
            String date = getIntent().getStringExtra("date");

            // A non-zero id puts the screen in single-recipe mode: the id is passed to JS and the
            // bottom navigation bar is hidden.
            if (recipeId != 0) {
                launchOptions.putInt("recipeId", recipeId);
                findViewById(R.id.rl_bottom_bar).setVisibility(View.GONE);
            }
            if (!CommonUtils.isEmptyString(date)) {
                launchOptions.putString("date", date);
            }
        }

        launchOptions.putBundle("tables", builder.buildDataBundle());

        // Like and cookbook counts are included only when a user is logged in.
        if (LoginHelper.getCurrentUser() != null) {
            launchOptions.putInt("likeCount", LoginHelper.getCurrentUser().likesCount);
            launchOptions.putInt("cookbookCount", LoginHelper.getCurrentUser().cookbookCount);
        }

        launchOptions.putParcelableArrayList("homeFilter", builder.buildFilterBundles());
        // addUnitType returns the bundle to use, so its result replaces launchOptions.
        launchOptions = builder.addUnitType(launchOptions, MeasureTracker.INSTANCE.isMetric());
        launchOptions.putString("partner", AppContext.getInstance().getContext().getString(R.string.partnerid));
        launchOptions.putString("locale", AppContext.getInstance().getContext().getString(R.string.language));

        // Mounts the "MealPlan" component; anything put into launchOptions after this call is not
        // delivered.
        rootView.startReactApplication(reactInstanceManager, "MealPlan", launchOptions);

        // Recorded after the bundle is built, so onStart compares against the login state these
        // options were made from.
        lastFetchTime = LoginHelper.getLastLoginTime();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_meal_plan_root);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Launch options are read only in onCreate, so a new intent is handled by finishing and
        // starting again with its extras.
        finish();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Example: the screen was built after a login at time 100 and the user logs in again at
        // 200; 100 < 200, so the activity restarts and rebuilds its auth bundle.
        if (lastFetchTime < LoginHelper.getLastLoginTime()) {
            ActivityRestarter.restart(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pause and resume are forwarded so React's lifecycle follows this host activity.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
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

        // The React host is destroyed first; unregistering from EventBus stops events reaching a
        // destroyed activity.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
            reactInstanceManager.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (rootView != null) {
            rootView.unmountReactApplication();
            rootView = null;
        }

        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to React first; if JS does not consume one, invokeDefaultOnBackPressed
        // runs the default.
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens React's developer menu only when dev support reports enabled; the
        // builder turns it off, so normally this falls through.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null
                && reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddMealPlanEvent(final AddMealPlanEvent event) {
        // A screen opened for one recipe finishes on any add-to-meal-plan event, before the page
        // type check, and still goes on to handle the event.
        if (recipeId != 0) {
            finish();
        }
        // Only events whose page type is 3 or equals this activity's task id are handled.
        if (event.getShowPageType() != 3 && event.getShowPageType() != getTaskId()) {
            return;
        }
        // Result 0 shows the popup with the plan name; any other result shows the failure toast.
        if (event.getResult() == 0) {
            // The older popup is dismissed before being replaced, so at most one is shown.
            if (messageDialog != null) {
                messageDialog.dismiss();
            }
            messageDialog = ToastUtils.showShoppingListPopup(this, messageHolder, event.getPlanName(), getString(R.string.view_meal_plan), new ClickCallback() {
                @Override
                public void onClick() {
                    // If the JS side registered a "showAddToMealResult" callback it is invoked and
                    // the addition tracked; otherwise the plan's date opens in the meal plan
                    // screen.
                    Callback callback = CallbackRegistry.getInstance().takeCallback("showAddToMealResult");

                    if (callback != null) {
                        callback.invoke();
                        AnalyticsTracker.getInstance().trackMealPlanDaySystemRecipeAdded(0);
                    } else {
                        startWithDate(MealPlanActivity.this, event.getPlanDate());
                    }
                }
            });
        } else {
            ToastUtils.showLongToastRes(R.string.failed_to_add_meal_plan);
        }
    }

    /**
     * Opens the meal plan at a date; with CLEAR_TOP and SINGLE_TOP an existing instance can
     * receive it through onNewIntent, which restarts it with the new date.
     */
    public static void startWithDate(Activity activity, String date) {
        Intent intent = new Intent(activity, MealPlanActivity.class);
        Bundle bundle = new Bundle();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bundle.putString("date", date);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Returns an intent with no target component, carrying the date extra and the same flags as
     * startWithDate; the caller must set the class to launch.
     */
    public static Intent intentForDate(String date) {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        i.putExtras(bundle);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     * Carries only the recipe id under "id", with no flags; onCreate reads it and switches to
     * single-recipe mode.
     */
    public static Intent intentForRecipe(int recipeId) {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", recipeId);
        i.putExtras(bundle);
        return i;
    }
}
