/*
 * Gives React Native code navigation helpers and a one-time tutorial flag. Each navigation method
 * uses the current activity and does nothing when there is none. goToRecipeOverView routes by a
 * class name read from resources, and goToShoppingListDetail starts ShoppingListActivity directly
 * with the list id and name as extras.
 */
package com.dorrara.dorrara.react.shoppinglist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.ShoppingListActivity;
import com.dorrara.dorrara.utils.ResourceUtils;

public class ShoppingListModule extends ReactContextBaseJavaModule {

    public ShoppingListModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ShoppingListModule";
    }

    @ReactMethod
    public void goToRecipeOverView(int id, String referrer) {
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                // The target activity class name comes from a string resource, so the router
                // launches it by name.
                String cls = ResourceUtils.getString(R.string.activity_preview);
                ActivityRouter.create()
                        .setReferrer(referrer)
                        .setClassName(cls)
                        .setId(id)
                        .launch(currentActivity);
            }
        } catch (Exception e) {
            // Any routing failure is rethrown as a JS-facing exception carrying the original
            // message.
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void isFristInShoppingListWhenHaveList(Callback callback){
        // Reads with a default of true and then stores false, so only the first call ever reports
        // true, e.g. first call true, every later call false.
        boolean isFirst = PreferenceHelper.getTutorialPreferences(getReactApplicationContext()).getBoolean("first_shopping_list",true);
        PreferenceHelper.getTutorialPreferences(getReactApplicationContext()).edit().putBoolean("first_shopping_list",false).apply();
        callback.invoke(isFirst);
    }
    /**
     * 跳转到ShoppingList界面
     */
    @ReactMethod
    public void goToShoppingListDetail(int id, String name) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            bundle.putString("name", name);
            Intent intent = new Intent(currentActivity, ShoppingListActivity.class);
            intent.putExtras(bundle);
            // NEW_TASK lets the start succeed even when the current context is not treated as an
            // activity task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            currentActivity.startActivity(intent);
        }
    }
}
