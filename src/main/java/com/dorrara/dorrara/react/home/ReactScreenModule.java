/*
 * Lets JavaScript, through the module name SCReactScreen, leave a callback that native code later
 * looks up in CallbackRegistry.
 */
package com.dorrara.dorrara.react.home;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dorrara.dorrara.react.CallbackRegistry;

public class ReactScreenModule extends ReactContextBaseJavaModule {


    public ReactScreenModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SCReactScreen";
    }

    @ReactMethod
    public void addDidBecomeActiveCallback(Callback callback){
        // The callback is stored under the fixed key HomeDidBecomeActiveCallback, which native
        // code must use to find it.
        CallbackRegistry.getInstance().putCallback("HomeDidBecomeActiveCallback",callback);
    }

    @ReactMethod
    public void addEnterBackgroundCallback(Callback callback){
    }

}
