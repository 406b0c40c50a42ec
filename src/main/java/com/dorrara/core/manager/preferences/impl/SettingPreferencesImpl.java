/*
 * Stores the voice, the user preference text and a Firebase instance id in the private "setting"
 * file, reopening it on each call.
 */
package com.dorrara.core.manager.preferences.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dorrara.core.manager.preferences.api.SettingPreferences;

public class SettingPreferencesImpl implements SettingPreferences {

    private Context context;

    private SettingPreferencesImpl() {
    }

    public static SettingPreferencesImpl create(Context context) {
        SettingPreferencesImpl manager = new SettingPreferencesImpl();
        manager.context = context;
        return manager;
    }

    SharedPreferencesWrapper getPreferences(Context context) {
        return SharedPreferencesWrapper.open(context, "setting");
    }

    @Override
    public String getFirebaseInstanceId(String defaultValue) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // The caller's argument is the fallback: it is returned unchanged only when the key is
        // absent.
        return preferences.getString("FirebaseInstanceId", defaultValue);

    }

    @Override
    public String getVoice() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        String voice = preferences.getString("voice", "");
        // An empty or missing voice is replaced by "Joanna" and that default is written back, so
        // the first read persists a value and later reads find it stored.
        if (TextUtils.isEmpty(voice)) {
            voice = "Joanna";
            setVoice(voice);
        }
        return voice;
    }

    @Override
    public void setVoice(String voice) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // Writing an empty string here makes the next getVoice restore and store the default.
        preferences.putString("voice", voice);
    }

    @Override
    public String getUserPreference() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // An empty string, not null, when nothing is stored.
        return preferences.getString("userPreference", "");
    }

    @Override
    public void setUserPreference(String userPreference) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        preferences.putString("userPreference", userPreference);
    }

}
