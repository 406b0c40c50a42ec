/*
 * Checks flags that live in preferences, where each Robolectric test starts from an empty store.
 * Onboarding and tutorial are separate flags, the cookbook popup answers true only on its first
 * query, and PreferenceUtils keeps each named file apart. Within each test every assertion reads
 * what earlier calls wrote, so the steps must stay in order.
 */
package com.dorrara.dorrara.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorrara.dorrara.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First-run flags and one-time popups kept in preferences. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {

    private Application app;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application with empty preferences, so the first-run
        // defaults hold at the start of every test.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void onBoardingIsDueUntilDoneAndDoesNotTouchTheTutorialFlag() {
        assertTrue(PreferencesManager.isOnBoarding(app));
        assertTrue(PreferencesManager.shouldShowTutorial(app));

        // setOnBoarding answers true here, and clearing onboarding must leave the tutorial flag
        // exactly as it was.
        assertTrue(PreferencesManager.setOnBoarding(app, false));
        assertFalse(PreferencesManager.isOnBoarding(app));
        assertTrue(PreferencesManager.shouldShowTutorial(app));

        // The tutorial flag is written straight into the "tutorial" file under the key "tutorial",
        // and shouldShowTutorial turns false once that key holds true.
        PreferencesManager.getPreferences(app, "tutorial").edit().putBoolean("tutorial", true).commit();
        assertFalse(PreferencesManager.shouldShowTutorial(app));
    }

    @Test
    public void cookbookPopupShowsOnlyOnce() {
        // Nothing else runs between these queries, so the first query itself must record the popup
        // as shown and every later one answers false.
        assertTrue(PreferencesManager.shouldShowCookbookPopup(app));
        assertFalse(PreferencesManager.shouldShowCookbookPopup(app));
        assertFalse(PreferencesManager.shouldShowCookbookPopup(app));
    }

    @Test
    public void namedPreferenceFilesKeepTheirValuesApart() {
        assertEquals("", PreferenceUtils.getString4("Version", "version", ""));
        PreferenceUtils.putString("Version", "version", "1.0.0");
        PreferenceUtils.putBoolean("Notification_Dot", "ShowProfileDot", true);
        assertEquals("1.0.0", PreferenceUtils.getString4("Version", "version", ""));
        assertTrue(PreferenceUtils.getBoolean4("Notification_Dot", "ShowProfileDot", false));
        // The same key read from the "Version" file gives the default false, so a value written in
        // one file never shows up in another.
        assertFalse(PreferenceUtils.getBoolean4("Version", "ShowProfileDot", false));
    }
}
