/*
 * Registers ApplianceStorageModule with React Native. The package hands the bridge a one-element
 * module list and contributes no native views.
 */
package com.dorrara.dorrara.react.appliance;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppliancePackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
    // A new module is built on each call, bound to the given application context.
    return Arrays.<NativeModule>asList(
      new ApplianceStorageModule(reactApplicationContext)
    );
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
    return Collections.emptyList();
  }
}
