/*
 * Serves as the JavaScript module InteractionModule. Through it, React Native screens open native
 * activities, report meal-plan additions, register a lifecycle callback and start sharing. Each
 * method reads the activity in front at the time of the call. The meal plan, cookbook and
 * appliance entries first consult TokenManager: signed-out users get a sign-up dialog whose
 * confirm button opens LandingActivity for a result, and only signed-in users reach the target
 * screen. Six navigation methods wrap their work in a try block. They rethrow any exception as a
 * JSApplicationIllegalArgumentException that carries only the cause's message, not the cause
 * itself.
 */
package com.dorrara.dorrara.react.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dorrara.core.event.AddMealPlanEvent;
import com.dorrara.core.image.ImageLoader;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.core.util.FileUriHelper;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.ArticleActivity;
import com.dorrara.dorrara.activity.CookBookAddActivity;
import com.dorrara.dorrara.activity.HomeActivity;
import com.dorrara.dorrara.activity.LandingActivity;
import com.dorrara.dorrara.activity.MealPlanActivity;
import com.dorrara.dorrara.activity.OnBoardingActivity;
import com.dorrara.dorrara.activity.PremiumActivity;
import com.dorrara.dorrara.activity.WikiActivity;
import com.dorrara.dorrara.activity.oven.ConnectOvenRootActivity;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.ShareManager;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.view.adapter.DialogHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class HomeModule extends ReactContextBaseJavaModule {

  private static final String TAG = "HomeModule";

  public HomeModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // JavaScript reaches this module as InteractionModule, not by the class name or by TAG.
    return "InteractionModule";
  }

  @ReactMethod
  public void screenToRecipe(int recipeId, String referrer) {
    try {
      // Find an Activity based on its package and its class name.
      Activity activity = this.getCurrentActivity();
      if (activity != null) {
        // The preview screen is located by a class name stored in a string resource, so no class
        // reference to it is needed here.
        String activityName = ResourceUtils.getString2(R.string.activity_preview);
        ActivityRouter.create().setId(recipeId).setReferrer(referrer).setClassName(activityName).launch(activity);
      }

    } catch (Exception e) {
      throw new JSApplicationIllegalArgumentException(
        "不能打开Activity : " + e.getMessage());
    }
  }

  @ReactMethod
  public void screenToArticle(int articleId, String referrer) {
    try {
      Activity activity = this.getCurrentActivity();
      if (activity != null) {
        // Article and wiki screens are addressed by class directly, unlike the recipe preview, and
        // get their id and referrer through the same ActivityRouter setters.
        ActivityRouter.create().setId(articleId).setReferrer(referrer).setTargetClass(ArticleActivity.class).launch(activity);
      }

    } catch (Exception e) {
      throw new JSApplicationIllegalArgumentException(
        "不能打开Activity : " + e.getMessage());
    }
  }

  @ReactMethod
  public void screenToWiki(int wikiId, String referrer) {
    try {
      Activity activity = this.getCurrentActivity();
      if (activity != null) {
        ActivityRouter.create().setId(wikiId).setReferrer(referrer).setTargetClass(WikiActivity.class).launch(activity);
      }
    } catch (Exception e) {
      throw new JSApplicationIllegalArgumentException(
        "不能打开Activity : " + e.getMessage());
    }
  }

  @ReactMethod
  public void screenToMealplan(int screenType) {
    try {
      // Declared final so that the anonymous dialog callback below can capture it.
      final Activity currentActivity = this.getCurrentActivity();
      if (currentActivity != null) {
        if (!TokenManager.isLoggedIn()) {
          DialogHelper.showSignUpDialog(currentActivity, new DialogHelper.ActionCallback() {
            @Override
            public void onConfirm() {
              // Confirming the dialog opens the landing screen with request code 333, so its
              // result comes back to this activity's onActivityResult.
              currentActivity.startActivityForResult(new Intent(currentActivity, LandingActivity.class), 333);
            }
          });
        } else {
          // intentForRecipe builds the intent from screenType alone. setClass then binds it to the
          // current activity's package so it can be started explicitly.
          Intent intent = MealPlanActivity.intentForRecipe(screenType);
          intent.setClass(currentActivity, MealPlanActivity.class);
          currentActivity.startActivity(intent);
        }
      }
    } catch (Exception e) {
      throw new JSApplicationIllegalArgumentException(
        "不能打开Activity : " + e.getMessage());
    }
  }

  @ReactMethod
  public void screenToCookbook(int recipeId) {
    try {
      Activity currentActivity = this.getCurrentActivity();
      if(currentActivity!=null){
        if (!TokenManager.isLoggedIn()) {
          DialogHelper.showSignUpDialog(currentActivity, new DialogHelper.ActionCallback() {
            @Override
            public void onConfirm() {
              currentActivity.startActivityForResult(new Intent(currentActivity, LandingActivity.class), 333);
            }
          });
        } else {
          // Signed-in users go straight to the add-to-cookbook screen for this recipe, started for
          // a result under request code 111.
          currentActivity.startActivityForResult(CookBookAddActivity.newIntent(currentActivity, recipeId, ""), 111);
        }
      }
    } catch (Exception e) {
      throw new JSApplicationIllegalArgumentException(
        "不能打开Activity : " + e.getMessage());
    }
  }


  @ReactMethod
  public void screenToLogin() {
    try{
      Activity activity = this.getCurrentActivity();
      if(activity!=null){
        // The landing screen is resolved from a string resource and receives the bundle flag
        // JumpToMain set to false.
        ActivityRouter
          .create()
          .setClassNameFromResource(activity, R.string.activity_landing)
          .putBundleBoolean("JumpToMain", false)
          .launch(activity);
      }else {
        // With no activity in front, the call only logs and returns normally, without throwing.
        Logger.t(TAG).d((Object) "screenToMealplan: currentActivity==null");
      }
    }catch (Exception e){
      // Unlike the other navigation methods, this one prints the stack trace before rethrowing.
      e.printStackTrace();
      throw new JSApplicationIllegalArgumentException(
        "不能打开Activity : " + e.getMessage());
    }
  }


  @ReactMethod
  public void screenToPlusLanding() {
    // There is no try block here, so a launch failure propagates exactly as ActivityRouter throws
    // it.
    Activity currentActivity = this.getCurrentActivity();
    if(currentActivity!=null) {
      ActivityRouter.create()
        .setTargetClass(PremiumActivity.class)
        .launch(currentActivity);
    }
  }

  @ReactMethod
  public void screenToOnBoarding(){
    Intent intent=new Intent(getCurrentActivity(), OnBoardingActivity.class);
    // This flag requests a new task for the onboarding screen instead of the caller's back stack.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    getCurrentActivity().startActivity(intent);
  }

  @ReactMethod
  public void addToMealPlanSuccess(String mealName, String date){
    Logger.d((Object) "InteractionModule.Class -> addToMealPlanSuccess(String planName, String date)");
    AddMealPlanEvent event = new AddMealPlanEvent(0);
    event.setPlanDate(date);
    event.setPlanName(mealName);
    // The show-page type is set to the current activity's task id, if a screen is in front.
    Activity activity = getCurrentActivity();
    if (activity != null) {
      event.setShowPageType(activity.getTaskId());
    }
    // EventBus delivers the event to subscribers registered for AddMealPlanEvent. Nothing here
    // waits for a result or checks one.
    EventBus.getDefault().post(event);
  }

  @ReactMethod
  public void lifeCycleCallBack(final Callback lifeCycleBack) {
    Logger.t(TAG).d((Object) ("lifeCycleCallBack() called with: lifeCycleBack = [" + lifeCycleBack + "]"));
    try {
      Activity activity = this.getCurrentActivity();
      if(activity!=null){
        // The callback is stored only when the front activity is a HomeActivity. On any other
        // screen, or with no screen, it is dropped and never invoked.
        if(activity instanceof HomeActivity){
          HomeActivity homeActivity = (HomeActivity)activity;
          homeActivity.setHomeActiveCallback(lifeCycleBack);
        }
      }
    } catch (Exception e) {
      // Exceptions are printed and swallowed, so JavaScript sees no error from this call.
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void gotoAppliance(){
    final Activity currentActivity = this.getCurrentActivity();
    if (currentActivity == null) {
      Logger.t(TAG).e("gotoAppliance: currentActivity==null");
      return;
    }
    // Uses the same sign-in gate as the meal plan and cookbook entries. Signed-in users open
    // ConnectOvenRootActivity through ActivityRouter.
    if (!TokenManager.isLoggedIn()) {
      DialogHelper.showSignUpDialog(currentActivity, new DialogHelper.ActionCallback() {
        @Override
        public void onConfirm() {
          currentActivity.startActivityForResult(new Intent(currentActivity, LandingActivity.class), 333);
        }
      });
    }else{
      ActivityRouter.create()
        .setTargetClass(ConnectOvenRootActivity.class)
        .launch(currentActivity);
    }
  }

  @ReactMethod
  public void share(String imgUrl, String shareUrl, String shareTitle, String shareContent, ReadableMap eventMap){
    Logger.t(TAG).d((Object) ("share() called with: imgUrl = [" + imgUrl + "], shareUrl = [" + shareUrl + "], title = [" + shareTitle + "], content = [" + shareContent + "], eventMap = [" + eventMap + "]"));
    final Activity currentActivity = this.getCurrentActivity();
    if(currentActivity == null){
      return;
    }
    // Tracking comes first and is isolated. eventMap must hold an eventName and an eventBody map;
    // a missing key or a null eventMap throws, the exception is printed, and sharing still goes
    // ahead.
    try {
      String eventName =  eventMap.toHashMap().get("eventName").toString();
      ReadableMap eventBody = eventMap.getMap("eventBody");
      Bundle bundle   = CommonUtils.mapToBundle(eventBody.toHashMap());
      AnalyticsTracker.getInstance().trackEvent(eventName, bundle);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // React methods run on the native-modules thread, so the sharing work is moved onto the
    // activity's UI thread.
    currentActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // A non-empty imgUrl takes precedence: the image is downloaded first and shared as a file
        // URI, and shareUrl plays no part on this path.
        if(!TextUtils.isEmpty(imgUrl)){
          ImageLoader.getInstance().downloadFileAsync(currentActivity, imgUrl, new ImageLoader.FileCallback() {
            @Override public void onFileReady(File file) {
              // FileUriHelper converts the downloaded File into the URI placed in the share
              // intent.
              Intent sharing = ShareManager.createShareIntentWithUri("", "", ResourceUtils.getString2(R.string.share_to), FileUriHelper.getFileUri(currentActivity, file));
              // resolveActivity returns null when no installed app can handle the intent. In that
              // case the share is skipped, since starting the intent would throw
              // ActivityNotFoundException.
              if (sharing.resolveActivity(currentActivity.getPackageManager()) != null) {
                currentActivity.startActivity(sharing);
              }
            }
          });
        }else{
          // Without an image, the share intent is built from shareUrl.
          Intent sharing = ShareManager.createShareIntent("", shareUrl, ResourceUtils.getString2(R.string.share_to));
          if (sharing.resolveActivity(currentActivity.getPackageManager()) != null) {
            currentActivity.startActivity(sharing);
          }
        }
      }
    });

  }
}
