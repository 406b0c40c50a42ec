/*
 * Opens the React Native screen UnlockBundleScreen inside the RNAppEntry application. The recipe
 * extra from the launching intent is passed to it as an initial prop, and initHook adds the IAP
 * and screen packages to the extra packages.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;

import com.dorrara.dorrara.activity.base.BaseReactNativeActivity2;
import com.dorrara.dorrara.react.ScreenPackage;
import com.dorrara.dorrara.react.iap.IAPPackage;

import java.util.ArrayList;

public class IAPConfirmActivity extends BaseReactNativeActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to an empty string when there are no extras or no recipe key.
        String bundleId = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundleId = bundle.getString("recipe", "");
        }
        // If either field is null, the React application is not started.
        if (reactInstanceManager != null && initialProps != null) {
            initialProps.putString("recipe", bundleId);
            initialProps.putString("routeName", "UnlockBundleScreen");
            reactRootView.startReactApplication(reactInstanceManager, "RNAppEntry", initialProps);
        }
    }

    @Override
    protected void initHook() {
        super.initHook();
        // Creates the list only when it is still null, so packages added earlier are kept.
        if (extraPackages == null)
            extraPackages = new ArrayList<>();
        extraPackages.add(new IAPPackage());
        extraPackages.add(new ScreenPackage());
    }

}
