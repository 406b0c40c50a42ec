/*
 * Registers HomeModule and ReactScreenModule with React Native in one package. Both are built on
 * the same application context and reach JavaScript together, and the package contributes no
 * native views.
 */
package com.dorrara.dorrara.react.home;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HomePackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
    return Arrays.<NativeModule>asList(
      new HomeModule(reactApplicationContext),
      new ReactScreenModule(reactApplicationContext)
    );
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
    return Collections.emptyList();
  }
}
