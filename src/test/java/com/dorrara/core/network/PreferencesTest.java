/*
 * Runs the settings round trip: load the preferences, flip the recommendation notification, then
 * load again. The view stores each loaded preference in loaded and also locally through
 * PreferenceHelper. It puts the save outcome in saved and any load error in loadError. load clears
 * loaded, waits for either a preference or an error, and fails on an error. The final checks
 * confirm that the switched setting changed and that voice and the unlocked-only flag stayed the
 * same.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorrara.core.bean.user.UserPreference;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.mvp.presenter.UserSettingPresenter;
import com.dorrara.core.mvp.view.UserPreferenceView;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen loads the preferences, switches one, and reads the change back. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Cleared before each load so the wait sees the new delivery.
     */
    private final AtomicReference<UserPreference> loaded = new AtomicReference<>();
    private final AtomicReference<Boolean> saved = new AtomicReference<>();
    /**
     * Never cleared, so an error from one load would also fail every later load in the same test.
     */
    private final AtomicReference<String> loadError = new AtomicReference<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Keeps what it is shown and stores it locally, as the settings screen does. A saved change is
     * reported through showArticlesEmpty, a refused one through hidePreferenceLoading.
     */
    private final UserPreferenceView view = new UserPreferenceView() {
        @Override public void showArticlesEmpty() { saved.set(true); }
        @Override public void showPreferenceError(String errorMessage) { loadError.set(errorMessage); }
        @Override public void showPreference(UserPreference pref) {
            PreferenceHelper.saveUserPreference(app, new Gson().toJson(pref));
            loaded.set(pref);
        }
        @Override public void hidePreferenceLoading() { saved.set(false); }
    };

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
    }

    private UserPreference load(UserSettingPresenter presenter) throws Exception {
        loaded.set(null);
        presenter.loadPreferences();
        // Waits for either callback, so a failing load ends the wait instead of hanging.
        await(() -> loaded.get() != null || loadError.get() != null);
        assertNull(loadError.get());
        return loaded.get();
    }

    @Test
    public void switchedRecommendationsAreReadBack() throws Exception {
        UserSettingPresenter presenter = new UserSettingPresenter(view);
        UserPreference before = load(presenter);
        // Read before the change so the expected value is the opposite, whichever way it started.
        boolean on = before.getNotificationSetting().isRecommendation();

        // Sends the negated state, passing the application as the Context.
        presenter.updateNotification2(app, !on);
        // Either save callback sets saved, so the wait ends on success or refusal; the assertion
        // then tells them apart.
        await(() -> saved.get() != null);
        assertTrue(saved.get());

        UserPreference after = load(presenter);
        assertEquals(!on, after.getNotificationSetting().isRecommendation());
        // Settings that were not switched must come back unchanged after the update.
        assertEquals(before.getVoice(), after.getVoice());
        assertEquals(before.isShowOnlyUnlocked(), after.isShowOnlyUnlocked());
    }
}
