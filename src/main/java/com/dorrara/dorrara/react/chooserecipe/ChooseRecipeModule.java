/*
 * Lets the JavaScript screen registered as SCChooseRecipeScreen close itself. dismiss logs the
 * call and finishes whichever activity is in front.
 */
package com.dorrara.dorrara.react.chooserecipe;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ChooseRecipeModule extends ReactContextBaseJavaModule {

    public ChooseRecipeModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    public String getName() {
        return "SCChooseRecipeScreen";
    }

    @ReactMethod
    public void dismiss() {
        Logger.d((Object) "[ChooseRecipeModule.Class] [dismiss()]");
        Activity activity = this.getCurrentActivity();
        // getCurrentActivity yields null when no activity is attached, and dismiss then does
        // nothing.
        if(activity!=null){
            activity.finish();
        }
    }
}
