/*
 * Gives JavaScript, as AppliancesNativeModule, a stored list of connected appliances and a few
 * screen actions. The save, read and clear methods share one string entry in RxHttpClient's cache
 * under the SAVED_APPLIANCE key. The remaining methods check CoreManager's permission state, open
 * this app's system settings page, or close the current screen.
 */
package com.dorrara.dorrara.react.appliance;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dorrara.core.manager.CoreManager;
import com.dorrara.core.network.RxHttpClient;

public class ApplianceStorageModule extends ReactContextBaseJavaModule {

  private final String SAVED_APPLIANCE = "SAVED_APPLIANCE";

  public ApplianceStorageModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "AppliancesNativeModule";
  }


  @ReactMethod
  public void getConnectedAppliances(final Callback callback) {
    // The cached string is returned through the callback, which React Native allows to be invoked
    // only once.
    callback.invoke(RxHttpClient.getInstance().getRxCache().getString(SAVED_APPLIANCE));
  }


  @ReactMethod
  public void saveConnectedAppliances(String appliances) {
    RxHttpClient.getInstance().getRxCache().putString(SAVED_APPLIANCE, appliances);
  }

  @ReactMethod
  public void clearConnectedAppliances(String appliances) {
    RxHttpClient.getInstance().getRxCache().remove(SAVED_APPLIANCE);
  }



  @ReactMethod
  public void isShowAutoCookPopUp(String pin, Callback callback) {

    // Returns true only when that permission is missing and the pin has at least 10 characters. A
    // 9-character pin gets false either way.
    if( (! CoreManager.isPermissionGranted(getCurrentActivity().getApplicationContext()))
      && (pin.length()>=10)){
      callback.invoke(true);
    } else {
      callback.invoke(false);
    }

  }

  @ReactMethod
  public void userConfirmTheAutoCook() {
    if( ! CoreManager.isPermissionGranted(getCurrentActivity().getApplicationContext())){
      // The package: URI opens the system details page of this very app, where the user can grant
      // the permission.
      Intent intent = new Intent()
        .setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package",
          getCurrentActivity().getApplicationContext().getPackageName(), null));
      getCurrentActivity().startActivity(intent);
    }
  }


  @ReactMethod
  public void backToHomeView() {
    if( getCurrentActivity() != null ){
      getCurrentActivity().finish();
    }
  }

}
