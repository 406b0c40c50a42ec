/*
 * Stores three tutorial flags as booleans in the private "tutorial" file, shared with
 * AddToChoicePreferencesImpl. Each call reopens the file, and no method here clears it.
 */
package com.dorrara.core.manager.preferences.impl;

import android.content.Context;

import com.dorrara.core.manager.preferences.api.TutorialPreferences;

public class TutorialPreferencesImpl implements TutorialPreferences {

    /**
     * Bound once by create().
     */
    private Context context;

    private TutorialPreferencesImpl() {
    }

    public static TutorialPreferencesImpl create(Context context) {
        TutorialPreferencesImpl manager = new TutorialPreferencesImpl();
        manager.context = context;
        return manager;
    }

    SharedPreferencesWrapper getPreferences(Context context) {
        // The file name matches AddToChoicePreferencesImpl's, so both classes read and write one
        // file and must keep distinct keys.
        return SharedPreferencesWrapper.open(context, "tutorial");
    }

    @Override
    public boolean isFirstTapApplianceSend() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // Every flag here defaults to true, so a fresh install reads all three as true until a
        // setter writes false.
        return preferences.getBoolean("first_tap_appliance_send", true);
    }

    @Override
    public void setFirstTapApplianceSend(boolean flag) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        preferences.putBoolean("first_tap_appliance_send", flag);
    }

    @Override
    public boolean isFirstTapApplianceStatus() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        return preferences.getBoolean("first_tap_appliance_status", true);
    }

    @Override
    public void setFirstTapApplianceStatus(boolean flag) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        preferences.putBoolean("first_tap_appliance_status", flag);
    }

    @Override
    public boolean isShoppingTutorialShown() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        return preferences.getBoolean("shopping_tutorial_shown", true);
    }

    @Override
    public void setShoppingTutorialShown(boolean flag) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        preferences.putBoolean("shopping_tutorial_shown", flag);
    }
}
