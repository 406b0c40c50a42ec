/*
 * Gives JavaScript, as "InteractionModule", navigation into native screens plus a few event and
 * callback hand-offs. The recipe, article, wiki and shopping-list routes build their extras, then
 * launch through ActivityRouter from the current Activity. When there is no current Activity, they
 * fall back to a plain Intent with FLAG_ACTIVITY_NEW_TASK on the application context. Most of
 * these routes send a warning to the server log if even that context is null. Meal plan and
 * cookbook entry check TokenManager first and show a sign-up dialog to logged-out users. Callbacks
 * that must outlive a call go to CallbackRegistry or to SingleShoppingListActivity.
 */
package com.dorrara.dorrara.react.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dorrara.core.event.AddMealPlanEvent;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.core.service.ApiService;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.ArticleActivity;
import com.dorrara.dorrara.activity.CookBookAddActivity;
import com.dorrara.dorrara.activity.HomeActivity;
import com.dorrara.dorrara.activity.LandingActivity;
import com.dorrara.dorrara.activity.MealPlanActivity;
import com.dorrara.dorrara.activity.OnBoardingActivity;
import com.dorrara.dorrara.activity.PremiumActivity;
import com.dorrara.dorrara.activity.PreviewActivity;
import com.dorrara.dorrara.activity.ShoppingListActivity;
import com.dorrara.dorrara.activity.SingleShoppingListActivity;
import com.dorrara.dorrara.activity.WikiActivity;
import com.dorrara.dorrara.react.CallbackRegistry;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.view.adapter.DialogHelper;

import org.greenrobot.eventbus.EventBus;

public class InteractionModule extends ReactContextBaseJavaModule {

    private static final String TAG = "InteractionModule";

    public InteractionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "InteractionModule";
    }

    @ReactMethod
    public void screenToRecipeOverviewWithCallback(String recipeId, boolean comeFromMealPlan, int mealPlanID,
                                                   String mealPlanName, String date, String referrer,
                                                   Callback callback) {
        Logger.t(TAG).d((Object) ("screenToRecipeOverviewWithCallback() called with: recipeId = [" + recipeId + "], comeFromMealPlan = [" + comeFromMealPlan + "], mealPlanID = [" + mealPlanID + "], mealPlanName = [" + mealPlanName + "], date = [" + date + "], referrer = [" + referrer + "], callback = [" + callback + "]"));
        Logger.d((Object) "InteractionModule.Class -> screenToRecipeOverviewWithCallback");
        // The callback is stored under the key "screenToRecipeOverviewWithCallback" before the
        // same navigation as screenToRecipeOverview runs. Other code can fetch it from the
        // registry later.
        CallbackRegistry.getInstance().putCallback("screenToRecipeOverviewWithCallback", callback);
        screenToRecipeOverview(recipeId, comeFromMealPlan, mealPlanID, mealPlanName, date, referrer);
    }

    @ReactMethod
    public void screenToRecipeOverview(String recipeId, boolean comeFromMealPlan, int mealPlanID,
                                       String mealPlanName, String date, String referrer) {
        Logger.d((Object) "InteractionModule.Class -> screenToRecipeOverview");
        Activity activity = getCurrentActivity();
        Bundle bundle = new Bundle();
        // Integer.valueOf parses the string before any navigation: "12" becomes 12, while a
        // non-numeric id such as "abc" throws NumberFormatException.
        bundle.putInt("id", Integer.valueOf(recipeId));
        bundle.putString("referrer", referrer);
        // These keys carry the meal plan context to the preview screen. The same Bundle feeds both
        // launch paths below.
        bundle.putBoolean("INTENT_SHOW_MEAL_PLAN", comeFromMealPlan);
        bundle.putString("INTENT_REACT_MEAL_PLAN_DAY", date);
        bundle.putInt("INTENT_MEAL_PLAN_ID", mealPlanID);
        bundle.putString("INTENT_MEAL_PLAN_NAME", mealPlanName);
        if (activity != null) {
            ActivityRouter router =
                    ActivityRouter
                            .create()
                            .setClassName(ResourceUtils.getString2(R.string.activity_preview))
                            .setExtras(bundle);
            router.launch(activity);
        } else {
            Context context = getReactApplicationContext();
            // Unlike the other routes, this branch does nothing when the context is null.
            if (context != null) {
                Intent intent = new Intent(context, PreviewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an Activity from a non-Activity
                // context such as the application context.
                intent.putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @ReactMethod
    public void dataToJS(Callback dataCallback, Callback errorCallback) {
        Logger.d((Object) "InteractionModule.Class -> dataToJS");
        try {
            //取出java传递过来的的参数重完成回到js的操作
            Activity currentActivity = getCurrentActivity();
            // With no current Activity, neither callback is invoked.
            if (null != currentActivity) {
                // Reads the "data" string extra of the Intent that started the current screen. A
                // null or empty value becomes the fixed placeholder text below.
                String data = currentActivity.getIntent().getStringExtra("data");
                if (TextUtils.isEmpty(data)) {
                    data = "没有数据";
                }
                if (null != dataCallback) {
                    dataCallback.invoke(data);
                }
            }
        } catch (Exception e) {
            //计发生错误时回调JS的那么回调的就是失败的回调方法
            errorCallback.invoke(e.getMessage());
        }
    }

    @ReactMethod
    public void goToShoppingListDetail(int shoppingListId, String shoppingListName) {
        Logger.d((Object) "InteractionModule-> goToShoppingListDetail");
        Activity activity = getCurrentActivity();
        Bundle bundle = new Bundle();
        bundle.putInt("id", shoppingListId);
        bundle.putString("name", shoppingListName);
        if (activity != null) {
            ActivityRouter router =
                    ActivityRouter
                            .create()
                            .setExtras(bundle)
                            .setTargetClass(ShoppingListActivity.class);
            router.launch(activity);
        } else {
            Context context = getReactApplicationContext();
            if (context != null) {
                Intent intent = new Intent(context, ShoppingListActivity.class);
                intent.putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starts the screen in a new task, because there is no Activity to launch from.
                context.startActivity(intent);
            } else {
                ApiService.getInstance().sendLog("InteractionModule.Class -> goToShoppingListDetail() " +
                        "-> Context = null", "WARING");
            }
        }
    }

    @ReactMethod
    public void naviBack() {
        Logger.d((Object) "InteractionModule.Class -> naviBack ()");
        // Closes the screen currently hosting the React view.
        finishCurrentActivity();
    }

    @ReactMethod
    public void addToMealPlanSuccess(String planName, String date) {
        Logger.d((Object) "InteractionModule.Class -> addToMealPlanSuccess(String planName, String date)");
        AddMealPlanEvent event = new AddMealPlanEvent(0);
        event.setPlanDate(date);
        event.setPlanName(planName);
        //这里通过上一次跳转的界面传taskId
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Stores the current task id in the page type field, whereas TopMessageBox uses fixed
            // values 2 and 3. Without an Activity the field keeps the value the event was
            // constructed with.
            event.setShowPageType(activity.getTaskId());
        }
        EventBus.getDefault().post(event);
    }

    private void finishCurrentActivity() {
        // Does nothing without a current Activity.
        if (getCurrentActivity() != null){
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void screenToRecipe(int recipeId, String referrer) {
        Logger.d((Object) "InteractionModule-> screenToRecipe(int id)");
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Passes referrer and id through router setters rather than a Bundle. The fallback
            // writes them by hand as "id" and "referrer" extras.
            ActivityRouter router =
                    ActivityRouter
                            .create()
                            .setReferrer(referrer)
                            .setClassName(ResourceUtils.getString2(R.string.activity_preview))
                            .setId(recipeId);
            router.launch(activity);
        } else {
            Context context = getReactApplicationContext();
            if (context != null) {
                Intent intent = new Intent(context, PreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", recipeId);
                bundle.putString("referrer", referrer);
                intent.putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ApiService.getInstance().sendLog("InteractionModule.Class -> screenToRecipe(int id) " +
                        "-> Context = null", "WARING");
            }
        }
    }

    @ReactMethod
    public void screenToArticle(int articleId, String referrer) {
        Logger.d((Object) "InteractionModule-> screenToArticle(int id)");
        Activity activity = getCurrentActivity();
        if (activity != null) {
            ActivityRouter router =
                    ActivityRouter
                            .create()
                            .setReferrer(referrer)
                            .setTargetClass(ArticleActivity.class)
                            .setId(articleId);
            router.launch(activity);
        } else {
            Context context = getReactApplicationContext();
            if (context != null) {
                Intent intent = new Intent(context, ArticleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", articleId);
                bundle.putString("referrer", referrer);
                intent.putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ApiService.getInstance().sendLog("InteractionModule.Class -> screenToArticle(int id) " +
                        "-> Context = null", "WARING");
            }
        }
    }

    @ReactMethod
    public void screenToWiki(int wikiId, String referrer) {
        Logger.d((Object) "InteractionModule-> screenToWiki(int id)");
        Activity activity = getCurrentActivity();
        // Built before the branch so that the router and the fallback Intent carry identical "id"
        // and "referrer" extras.
        Bundle bundle = new Bundle();
        bundle.putInt("id", wikiId);
        bundle.putString("referrer", referrer);
        if (activity != null) {
            ActivityRouter router =
                    ActivityRouter
                            .create()
                            .setTargetClass(WikiActivity.class)
                            .setExtras(bundle);
            router.launch(activity);
        } else {
            Context context = getReactApplicationContext();
            if (context != null) {
                Intent intent = new Intent(context, WikiActivity.class);
                intent.putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ApiService.getInstance().sendLog("InteractionModule.Class -> screenToWiki(int id) " +
                        "-> Context = null", "WARING");
            }
        }
    }

    @ReactMethod
    public void dismissOnBoarding() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Onboarding opened from the "profile" referrer is simply closed. In every other case
            // the user goes to HomeActivity when logged in, or to LandingActivity with JumpToMain
            // true, and then onboarding is finished.
            if (activity instanceof OnBoardingActivity && "profile".equals(((OnBoardingActivity) activity).getLaunchReferrer())) {
                activity.finish();
            } else {
                if (TokenManager.isLoggedIn()) {
                    ActivityRouter.create()
                            .setTargetClass(HomeActivity.class)
                            .launch(activity);
                } else {
                    ActivityRouter.create()
                            .setTargetClass(LandingActivity.class)
                            .putBundleBoolean("JumpToMain", true)
                            .launch(activity);
                }
                // Finishing after the launch removes onboarding from the back stack, so Back does
                // not return to it.
                activity.finish();
            }
        }
    }


    @ReactMethod
    public void screenToOnBoarding() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            ActivityRouter.create()
                    .setTargetClass(OnBoardingActivity.class)
                    .launch(activity);
        }
    }

    @ReactMethod
    public void screenToMealplan(int recipeId) {
        try {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                // A logged-out user gets the sign-up dialog instead. Confirming it starts
                // LandingActivity for result with request code 444, delivered to the current
                // Activity's onActivityResult.
                if (!TokenManager.isLoggedIn()) {
                    DialogHelper.showSignUpDialog(activity, new DialogHelper.ActionCallback() {
                        @Override
                        public void onConfirm() {
                            activity.startActivityForResult(new Intent(activity, LandingActivity.class), 444);
                        }
                    });
                } else {
                    Intent intent = MealPlanActivity.intentForRecipe(recipeId);
                    // setClass fixes the target component against the current Activity before the
                    // intent built by intentForRecipe is started.
                    intent.setClass(activity, MealPlanActivity.class);
                    activity.startActivity(intent);
                }
            } else {
                Logger.t(TAG).d((Object) "screenToMealplan: currentActivity==null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown as JSApplicationIllegalArgumentException carrying the
            // original message, so it surfaces as a React Native error rather than being
            // swallowed.
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void screenToCookbook(int recipeId) {
        try {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                if (!TokenManager.isLoggedIn()) {
                    DialogHelper.showSignUpDialog(activity, new DialogHelper.ActionCallback() {
                        @Override
                        public void onConfirm() {
                            activity.startActivityForResult(new Intent(activity, LandingActivity.class), 444);
                        }
                    });
                } else {
                    // Opens the cookbook add screen for result with request code 222, passing the
                    // recipe id and an empty string.
                    activity.startActivityForResult(CookBookAddActivity.newIntent(activity, recipeId,""), 222);
                }
            } else {
                Logger.t(TAG).d((Object) "screenToMealplan: currentActivity==null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void screenToLogin() {
        try {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                // Resolves the landing screen from the activity_landing string resource. Unlike
                // dismissOnBoarding, it passes JumpToMain false.
                ActivityRouter.create().setClassNameFromResource(activity, R.string.activity_landing)
                        .putBundleBoolean("JumpToMain", false)
                        .launch(activity);
            } else {
                Logger.t(TAG).d((Object) "screenToMealplan: currentActivity==null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void screenToPlusLanding() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Does nothing when no Activity is current.
            ActivityRouter.create()
                    .setTargetClass(PremiumActivity.class)
                    .launch(activity);
        }
    }

    @ReactMethod
    public void lifeCycleCallBack(Callback lifeCycleBack) {
        Logger.t(TAG).d((Object) ("lifeCycleCallBack() called with: lifeCycleBack = [" + lifeCycleBack + "]"));
        try {
            Activity activity = getCurrentActivity();
            // The callback is attached only when the current screen is a
            // SingleShoppingListActivity. In any other case it is dropped without being invoked,
            // and exceptions are only printed.
            if (activity != null && activity instanceof SingleShoppingListActivity) {
                ((SingleShoppingListActivity) activity).setCallback(lifeCycleBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
