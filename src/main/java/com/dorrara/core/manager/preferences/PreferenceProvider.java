package com.dorrara.core.manager.preferences;

import com.dorrara.core.manager.preferences.api.AddToChoicePreferences;
import com.dorrara.core.manager.preferences.api.CredentialsPreferences;
import com.dorrara.core.manager.preferences.api.PublicCredentialsPreferences;
import com.dorrara.core.manager.preferences.api.SettingPreferences;
import com.dorrara.core.manager.preferences.api.TutorialPreferences;

/**
 * Groups the separate preference stores so callers reach every persisted setting through one
 * object.
 */
public interface PreferenceProvider {

    SettingPreferences getSettingPreferences();

    CredentialsPreferences getCredentialsPreferences();

    PublicCredentialsPreferences getPublicCredentialsPreferences();

    TutorialPreferences getTutorialPreferences();

    AddToChoicePreferences getAddToChoicePreferences();

    /** The logged-in user's token store. */
    CredentialsPreferences getUserTokenPreferences();

    /** The public (client credentials) token store. */
    PublicCredentialsPreferences getPublicTokenPreferences();

    /** The stored user's identity (kept with the user token). */
    CredentialsPreferences getUserInfo();

    SettingPreferences getUserPreferences();

    TutorialPreferences getTutorialState();

    /** The voice choice lives with the other settings. */
    SettingPreferences getVoicePreferences();
}
