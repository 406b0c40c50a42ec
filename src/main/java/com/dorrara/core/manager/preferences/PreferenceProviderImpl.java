/*
 * Hands out typed preference stores from one process-wide object that keeps only the application
 * context. Each getter builds a new store object bound to that context, and each store opens its
 * own named shared-preferences file on every call, so no values are cached here. The alias getters
 * return the same kinds of store as the base getters, so data written through one is read back
 * through its alias.
 */
package com.dorrara.core.manager.preferences;

import android.content.Context;

import com.dorrara.core.manager.preferences.api.AddToChoicePreferences;
import com.dorrara.core.manager.preferences.api.CredentialsPreferences;
import com.dorrara.core.manager.preferences.api.PublicCredentialsPreferences;
import com.dorrara.core.manager.preferences.api.SettingPreferences;
import com.dorrara.core.manager.preferences.api.TutorialPreferences;
import com.dorrara.core.manager.preferences.impl.AddToChoicePreferencesImpl;
import com.dorrara.core.manager.preferences.impl.CredentialsPreferencesImpl;
import com.dorrara.core.manager.preferences.impl.PublicCredentialsPreferencesImpl;
import com.dorrara.core.manager.preferences.impl.SettingPreferencesImpl;
import com.dorrara.core.manager.preferences.impl.TutorialPreferencesImpl;

public class PreferenceProviderImpl implements PreferenceProvider {

    private static volatile PreferenceProviderImpl sInstance;
    private Context context;

    private PreferenceProviderImpl(Context context) {
        // Keeping the application context means the singleton does not hold on to the Activity or
        // Service that first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field builds the instance once; the context argument
     * matters only on that first call and is ignored afterwards.
     */
    public static PreferenceProviderImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreferenceProviderImpl.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceProviderImpl(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public SettingPreferences getSettingPreferences() {
        return SettingPreferencesImpl.create(context);
    }

    @Override
    public CredentialsPreferences getCredentialsPreferences() {
        return CredentialsPreferencesImpl.create(context);
    }

    @Override
    public PublicCredentialsPreferences getPublicCredentialsPreferences() {
        return PublicCredentialsPreferencesImpl.create(context);
    }

    @Override
    public TutorialPreferences getTutorialPreferences() {
        return TutorialPreferencesImpl.create(context);
    }

    @Override
    public AddToChoicePreferences getAddToChoicePreferences() {
        return AddToChoicePreferencesImpl.create(context);
    }

    /**
     * Same store as getCredentialsPreferences and getUserInfo, so a user id set through any of
     * them reads back through the others, and clear() on one empties all three views.
     */
    @Override
    public CredentialsPreferences getUserTokenPreferences() {
        return getCredentialsPreferences();
    }

    @Override
    public PublicCredentialsPreferences getPublicTokenPreferences() {
        return getPublicCredentialsPreferences();
    }

    @Override
    public CredentialsPreferences getUserInfo() {
        return getCredentialsPreferences();
    }

    @Override
    public SettingPreferences getUserPreferences() {
        return getSettingPreferences();
    }

    @Override
    public TutorialPreferences getTutorialState() {
        return getTutorialPreferences();
    }

    @Override
    public SettingPreferences getVoicePreferences() {
        return getSettingPreferences();
    }
}
