/*
 * Hosts the React Native screen registered as CNShoppingListScreen on top of
 * BaseReactNativeActivity. onCreate sets the source name and adds ShoppingListReactPackage to the
 * package list, then starts the app only when the base class has a React instance manager and
 * launch options. A Callback handed in through setCallback is invoked with "onResume" each time
 * the activity resumes.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.facebook.react.bridge.Callback;
import com.dorrara.dorrara.activity.base.BaseReactNativeActivity;
import com.dorrara.dorrara.react.shoppinglist.ShoppingListReactPackage;

import java.util.ArrayList;

public class SingleShoppingListActivity extends BaseReactNativeActivity
{

    private Callback callback2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sourceActivityName = "SingleShoppingListRootActivity";
        initReactNativeSession();
        // Without an instance manager or launch options, the root view is never started and stays
        // empty.
        if (reactInstanceManager != null && launchOptions != null)
        {
            reactRootView.startReactApplication(reactInstanceManager, "CNShoppingListScreen", launchOptions);
        }

    }


    @Override
    public Callback getCallback()
    {
        return callback2;
    }

    @Override
    public void setCallback(Callback callback)
    {
        this.callback2 = callback;
    }

    @Override
    protected void initReactNativeSession()
    {
        // Creates the list if the base class has not already done so, then appends the package;
        // this method does not start React itself.
        if (reactPackages == null)
        {
            reactPackages = new ArrayList<>();
        }
        reactPackages.add(new ShoppingListReactPackage());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (getCallback() != null)
        {
            // A failure from the callback is logged under a fixed tag and swallowed so that
            // onResume completes.
            try
            {
                getCallback().invoke("onResume");
            }
            catch (Exception e)
            {
                Logger.t("CNShoppingListRootActivity").e("onResume: ", e);
            }
        }
    }

    @Override
    protected String getScreenName()
    {
        return "CNShoppingListRootActivity";
    }
}
