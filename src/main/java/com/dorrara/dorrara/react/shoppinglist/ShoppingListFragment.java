/*
 * Hosts the "ListOfShoppingList" React Native screen inside a support fragment. onAttach creates
 * the root view and takes the ReactInstanceManager from the host activity, which therefore has to
 * be a ShoppingListActivity. onCreateView hands back that prebuilt view. onActivityCreated builds
 * the launch properties (auth data, tables, partner, locale, unit type and optional list item) and
 * starts the app, and onDestroy unmounts it.
 */
package com.dorrara.dorrara.react.shoppinglist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.UserAgent;
import com.dorrara.core.service.ApiService;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.core.util.DeviceIdentifier;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.ShoppingListActivity;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.react.BundleBuilder;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.app.AppContext;

import java.lang.ref.WeakReference;

public class ShoppingListFragment extends Fragment {
    private ReactInstanceManager reactInstanceManager;
    private ReactRootView reactRootView;
    Bundle arguments;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        reactRootView = new ReactRootView(context);
        // The cast fails for any other host activity, and a null manager here means the screen is
        // never started in onActivityCreated.
        reactInstanceManager = ((ShoppingListActivity)context).showArticlesEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view must already exist from onAttach, which always runs before this method.
        return reactRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BundleBuilder builder = new BundleBuilder();
        // The current token is read twice, so the access and refresh tokens both come from the
        // token state at this moment.
        Bundle client = builder.buildAuthBundle(
                RxHttpClient.getInstance().getRetrofit().baseUrl().toString(),
                TokenManager.getCurrentToken().access_token,
                TokenManager.getCurrentToken().refresh_token,
                UserAgent.getUserAgent(),
                new DeviceIdentifier(getContext()).getDeviceUuid().toString(),
                ContextUtils.getAppVersion(new WeakReference<>(getContext())),
                LoginHelper.getCurrentUserId(),
                RxHttpClient.getInstance().getClientId(),
                RxHttpClient.getInstance().getClientSecret()
        );
        arguments = new Bundle();
        arguments.putBundle("client",client);
        arguments.putBundle("tables",builder.buildDataBundle());
        arguments.putString("partner", ResourceUtils.getPartnerId());
        arguments.putString("locale", AppContext.getInstance().getContext().getString(R.string.language));
        // addUnitType returns the bundle to use, so its result replaces the field rather than
        // being discarded.
        arguments = builder.addUnitType(arguments, MeasureTracker.INSTANCE.isMetric());
        // The fragment's own arguments, when given, are nested whole under "listItem" instead of
        // being merged into the top level.
        if (getArguments() != null){
            arguments.putBundle("listItem",getArguments());
        }

        if (reactInstanceManager != null) {
            reactRootView.startReactApplication(reactInstanceManager, "ListOfShoppingList", arguments);
        }else {
            // Without a manager the view stays empty; only a warning log records it.
            ApiService.getInstance().sendLog("[ShoppingListRootFragment] [mReactInstanceManager == null]", "WARING");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unmounting releases the React application tied to this view; the null check and reset
        // make it run once.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
    }
}
