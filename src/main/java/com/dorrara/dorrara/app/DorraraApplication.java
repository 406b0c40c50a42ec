package com.dorrara.dorrara.app;

import android.app.Application;

import com.dorrara.core.BasicSdk;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.dorrara.R;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Sets up what the app's classes read before any screen starts: the SDK layer, the app context,
 * the API client (pointed at R.string.server_url), the logger, Facebook and Firebase.
 */
public class DorraraApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        BasicSdk.init(this, getString(R.string.partnerid));
        AppContext.getInstance().setContext(this);
        String serverUrl = getString(R.string.server_url);
        RxHttpClient.init(this, serverUrl, serverUrl, getString(R.string.client_id), getString(R.string.client_secret));
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this);
    }
}
