/*
 * Reads and writes three boolean switches, future, stage and oventest, in the app's config
 * preferences. Every getter returns false and every setter does nothing while the SDK has no
 * application.
 */
package com.dorrara.core.util;

import com.dorrara.core.BasicSdk;
import com.dorrara.core.manager.PreferenceHelper;

/**
 * Static store for stage related flags
 */
public class StageFlagStore {

    public static boolean isFuture() {
        if (BasicSdk.getInstance().application == null) return false;
        // false is also returned when the key was never written.
        return PreferenceHelper.getConfigPreferences(BasicSdk.getInstance().application).getBoolean("future", false);
    }

    public static void setFuture(boolean val) {
        if (BasicSdk.getInstance().application == null) return;
        // apply updates the preferences in memory at once and writes to disk in the background, so
        // a following get already sees the new value.
        PreferenceHelper.getConfigPreferences(BasicSdk.getInstance().application).edit().putBoolean("future", val).apply();
    }

    public static boolean isStage() {
        if (BasicSdk.getInstance().application == null) return false;
        return PreferenceHelper.getConfigPreferences(BasicSdk.getInstance().application).getBoolean("stage", false);
    }

    public static void setStage(boolean val) {
        if (BasicSdk.getInstance().application == null) return;
        PreferenceHelper.getConfigPreferences(BasicSdk.getInstance().application).edit().putBoolean("stage", val).apply();
    }

    public static boolean isOvenTest() {
        if (BasicSdk.getInstance().application == null) return false;
        return PreferenceHelper.getConfigPreferences(BasicSdk.getInstance().application).getBoolean("oventest", false);
    }

    public static void setOvenTest(boolean val) {
        if (BasicSdk.getInstance().application == null) return;
        PreferenceHelper.getConfigPreferences(BasicSdk.getInstance().application).edit().putBoolean("oventest", val).apply();
    }
}
