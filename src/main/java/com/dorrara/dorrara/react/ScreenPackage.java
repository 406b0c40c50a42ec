/*
 * Gives each React context its own ReactScreenModule and registers no view managers. A host adds
 * this package so that JS on its screens can reach the SCReactScreen module.
 */
package com.dorrara.dorrara.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dorrara.dorrara.react.home.ReactScreenModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers ReactScreenModule (SCReactScreen) for screens other than home, which gets it from
 * HomePackage.
 */
public class ScreenPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new ReactScreenModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
