package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics of Fabric's Crashlytics SDK (not served by any registry). There are no
 * crash reports here, so what the app would attach to them goes to the Android log.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, String.valueOf(message));
    }

    public static void setUserIdentifier(String identifier) {
        Log.d(TAG, "user identifier: " + identifier);
    }
}
