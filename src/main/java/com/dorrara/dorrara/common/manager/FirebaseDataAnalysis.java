package com.dorrara.dorrara.common.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Events for Firebase Analytics. Firebase Analytics is not part of this build, so events go to
 * the device log under the "FirebaseAnalytics" tag.
 */
public class FirebaseDataAnalysis extends BaseDataAnalysis {

    private static final String TAG = "FirebaseAnalytics";

    public FirebaseDataAnalysis(Context context) {
        super(context);
    }

    @Override
    public void logEvent(String eventName, Bundle params) {
        Log.i(TAG, eventName + " " + params);
    }

    /** Drops what was collected for the user that is leaving. */
    public void flush() {
        Log.i(TAG, "resetAnalyticsData");
    }
}
