/*
 * Opens the React Native entry component RNAppEntry with every extra of the launching intent
 * merged into the initial props. It first adds the gradient and in-app purchase packages to the
 * list the base class supplies.
 */
package com.dorrara.dorrara.activity;

import android.content.Intent;
import android.os.Bundle;

import com.BV.LinearGradient.LinearGradientPackage;
import com.dorrara.dorrara.activity.base.BaseReactNativeActivity2;
import com.dorrara.dorrara.react.iap.IAPPackage;

import java.util.ArrayList;

public class PlusActivity extends BaseReactNativeActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        putIntentExtras();
        // Without a manager or props, nothing is mounted.
        if (reactInstanceManager != null && initialProps != null) {
            reactRootView.startReactApplication(reactInstanceManager, "RNAppEntry", initialProps);
        }
    }

    private void putIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Extras replace any props that already have the same key.
            initialProps.putAll(bundle);
        }
    }

    @Override
    protected void initHook() {
        super.initHook();
        // The base may leave the list unset, so it is created here to let the two adds below
        // succeed.
        if (extraPackages == null) {
            extraPackages = new ArrayList<>();
        }
        extraPackages.add(new LinearGradientPackage());
        extraPackages.add(new IAPPackage());
    }
}
