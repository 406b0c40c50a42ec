/*
 * Turns JavaScript calls on the "TopMessageBox" module into AddMealPlanEvent posts on the default
 * EventBus, for subscribers elsewhere to receive. The page type set on each event tells receivers
 * which message to show. show posts type 2 only when time equals "meal". showAddToMealResult
 * always posts type 3, and first stores its callback in CallbackRegistry under
 * "showAddToMealResult" for later lookup.
 */
package com.dorrara.dorrara.react.mealplan;

import com.orhanobut.logger.Logger;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dorrara.core.event.AddMealPlanEvent;
import com.dorrara.dorrara.react.CallbackRegistry;

import org.greenrobot.eventbus.EventBus;

public class TopMessageBoxJavaModule extends ReactContextBaseJavaModule {

    public TopMessageBoxJavaModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TopMessageBox";
    }

    @ReactMethod
    public void show(String mealPlanId, String name, String time, String message) {
        Logger.d((Object) "[TopMessageBoxJavaModule.Class][show(String title, String content, String type, String date)]");
        // Any time value other than "meal", including null, posts nothing.
        if ("meal".equals(time)) {
            AddMealPlanEvent event = new AddMealPlanEvent(0);
            // The message argument is stored as the plan date; time only selects whether the event
            // is sent.
            event.setPlanDate(message);
            event.setPlanName(name);
            event.setShowPageType(2);
            EventBus.getDefault().post(event);
        }
    }

    @ReactMethod
    public void showAddToMealResult(String planName, String message, final Callback backToMealPlan) {
        Logger.d((Object) ("[TopMessageBoxJavaModule.Class] [showAddToMealResult(String recipeId, " +
                "String planName, String date, final Callback backToMealPlan)]"));
        CallbackRegistry.getInstance().putCallback("showAddToMealResult", backToMealPlan);

        AddMealPlanEvent event = new AddMealPlanEvent(0);
        event.setPlanDate(message);
        event.setPlanName(planName);
        event.setShowPageType(3);
        EventBus.getDefault().post(event);
    }
}
