package com.dorrara.dorrara.common.manager;

import android.app.Activity;

/**
 * Takes a user who chose to rate the app to its page in the app store of the build's market.
 */
public class RateAppLauncher {

    public static void launch(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ActivityJumpManager.rateApp(activity);
    }
}
