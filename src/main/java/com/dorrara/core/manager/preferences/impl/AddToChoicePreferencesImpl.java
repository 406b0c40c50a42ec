/*
 * Stores the first-show-add-to-choice flag in the private shared-preferences file named
 * "tutorial", the same file TutorialPreferencesImpl uses, so keys in the two classes must stay
 * distinct.
 */
package com.dorrara.core.manager.preferences.impl;

import android.content.Context;

import com.dorrara.core.manager.preferences.api.AddToChoicePreferences;

public class AddToChoicePreferencesImpl implements AddToChoicePreferences {

    private Context context;

    private AddToChoicePreferencesImpl() {
    }

    public static AddToChoicePreferencesImpl create(Context context) {
        AddToChoicePreferencesImpl manager = new AddToChoicePreferencesImpl();
        manager.context = context;
        return manager;
    }

    SharedPreferencesWrapper getPreferences(Context context) {
        return SharedPreferencesWrapper.open(context, "tutorial");
    }

    @Override
    public void setFirstShowAddToChoice(boolean flag) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // The write is applied asynchronously, but the in-memory value changes before this
        // returns.
        preferences.putBoolean("first_show_add_to_choice", flag);
    }

    @Override
    public boolean isFirstShowAddToChoice() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // Defaults to true, so the flag reads as first-show until false has been written.
        return preferences.getBoolean("first_show_add_to_choice", true);
    }
}
