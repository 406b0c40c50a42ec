/*
 * Declares the settings store for voice, user preference text and a stored Firebase instance id;
 * the default methods are pure aliases, so getPreferenceJson and getUserPreference read one value.
 */
package com.dorrara.core.manager.preferences.api;

public interface SettingPreferences {

    String getVoice();

    String getFirebaseInstanceId(String value);

    String getUserPreference();

    void setVoice(String voice);

    void setUserPreference(String userPreference);

    default String getPreferenceJson() {
        return getUserPreference();
    }

    default void setPreferenceJson(String json) {
        setUserPreference(json);
    }

    default String getVoiceId() {
        return getVoice();
    }
}
