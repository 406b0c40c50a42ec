/*
 * Opens RNAppEntry on the PlusLanding route with the same gradient and in-app purchase packages as
 * PlusActivity, but without copying intent extras.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;

import com.BV.LinearGradient.LinearGradientPackage;
import com.dorrara.dorrara.activity.base.BaseReactNativeActivity2;
import com.dorrara.dorrara.react.iap.IAPPackage;

import java.util.ArrayList;

public class PremiumActivity extends BaseReactNativeActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (reactInstanceManager != null && initialProps != null) {
            // Overwrites any routeName the base already put in the props.
            initialProps.putString("routeName", "PlusLanding");
            reactRootView.startReactApplication(reactInstanceManager, "RNAppEntry", initialProps);
        }
    }

    @Override
    protected void initHook() {
        super.initHook();
        // Created on demand when the base left the list unset.
        if (extraPackages == null) {
            extraPackages = new ArrayList<>();
        }
        extraPackages.add(new LinearGradientPackage());
        extraPackages.add(new IAPPackage());

    }
}
