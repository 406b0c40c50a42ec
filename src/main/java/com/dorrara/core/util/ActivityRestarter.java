package com.dorrara.core.util;

import android.app.Activity;
import android.content.Intent;

import com.orhanobut.logger.Logger;

/**
 * Restarts an activity with the intent it was started with.
 *
 */
public class ActivityRestarter {

    /**
     * A null activity is ignored. The intent is read before finish() and started again unchanged,
     * so its extras carry over.
     */
    public static void restart(Activity activity){
        if (activity == null) {
            return;
        }
        Logger.t("ActivityUtils").d((Object) "reStartActivity() called");
        Intent mIntent = activity.getIntent();
        activity.finish();
        activity.startActivity(mIntent);
    }
}
