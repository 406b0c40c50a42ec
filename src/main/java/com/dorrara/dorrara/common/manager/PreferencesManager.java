/*
 * Static helpers that open the app's private SharedPreferences files by name and read or write a
 * few tutorial, onboarding and popup flags kept in them. Callers share state only through these
 * file names and keys, so changing a name leaves values already saved under the old one unread.
 */
package com.dorrara.dorrara.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences util
 */
public class PreferencesManager {

    public static SharedPreferences getPreferences(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSettingPreferences(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getCredentialsPreferences(Context context) {
        return context.getSharedPreferences("credentials", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getIterableCredentialsPreferences(Context context) {
        // IterableManager saves and loads its email through this exact file name; renaming it
        // would lose the stored email.
        return context.getSharedPreferences("iterble_credentials", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getRateAppPreferences(Context context) {
        return context.getSharedPreferences("rate_app_preference", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getShowRateAppPreferences(Context context) {
        return context.getSharedPreferences("show_rate_app_preference", Context.MODE_PRIVATE);
    }


    /**
     * True until something stores true under "tutorial" in the "tutorial" file; nothing here
     * writes that key.
     */
    public static boolean shouldShowTutorial(Context context) {
        SharedPreferences preferences = getPreferences(context, "tutorial");
        return !preferences.getBoolean("tutorial", false);
    }

    /**
     * Read-and-clear: the first call after install returns true and writes false, so every later
     * call returns false.
     */
    public static boolean shouldShowCookbookPopup(Context context) {
        SharedPreferences sharedPreferences = getPreferences(context, "COOKBOOK_POPUP_PREF");
        boolean shouldPopUp = sharedPreferences.getBoolean("COOKBOOK_POPUP_KEY", true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("COOKBOOK_POPUP_KEY", false);
        editor.apply();

        return shouldPopUp;
    }

    public static boolean isOnBoarding(Context context) {
        SharedPreferences preferences = getPreferences(context, "tutorial");
        // Defaults to true, so a fresh install counts as onboarding.
        return preferences.getBoolean("on_boarding", true);
    }

    public static boolean setOnBoarding(Context context, boolean boarding) {
        SharedPreferences preferences = getPreferences(context, "tutorial");
        // commit writes synchronously and returns whether the write succeeded, unlike the apply
        // calls elsewhere.
        return preferences.edit().putBoolean("on_boarding", boarding).commit();
    }
}
