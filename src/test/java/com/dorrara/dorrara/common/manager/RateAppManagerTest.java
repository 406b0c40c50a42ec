/*
 * Drives RateAppManager's launch count and prompt rules. recordLaunch counts a launch,
 * shouldShowRateDialog decides for a calling place (HOME or PREVIEW), and showRateDialog shows the
 * prompt, whose buttons lead either to the store or to silence. The counts are kept in the
 * getRateAppPreferences store, which the tests also edit directly. Backdating the last-shown time
 * there stands in for two weeks passing.
 */
package com.dorrara.dorrara.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorrara.dorrara.R;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Launches are counted at start and the rate prompt is asked for at the right moments. */
@RunWith(RobolectricTestRunner.class)
public class RateAppManagerTest {
    private static final int HOME = 4; // where the home screens ask
    private static final int PREVIEW = 1; // where the recipe preview asks

    /**
     * One manager per test; the launch count it reads lives in the rate-app preferences, which
     * start empty in each Robolectric test.
     */
    private final RateAppManager rate = new RateAppManager();
    private WeakReference<Activity> screen;

    @Before
    public void setUp() {
        // A started Activity is needed because the prompt is a dialog on it and the store link is
        // started from it; the manager's methods take it through a WeakReference.
        screen = new WeakReference<>(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void launches(int count) {
        for (int i = 0; i < count; i++) {
            rate.recordLaunch(screen);
        }
    }

    private void tap(int buttonId) {
        // Clicks a button in the most recently shown dialog, so two taps in a row answer the
        // prompt's first question and then its second.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    @Test
    public void homeAsksOnlyOnTheFourthLaunch() {
        // Indexed by launch number 1 to 5; slot 0 is never used.
        boolean[] asked = new boolean[6];
        for (int launch = 1; launch <= 5; launch++) {
            launches(1);
            // The manager is asked right after each launch. Only the fourth launch answers true;
            // launches 1, 2, 3 and 5 answer false.
            asked[launch] = rate.shouldShowRateDialog(screen, HOME);
        }
        assertFalse(asked[1] || asked[2] || asked[3] || asked[5]);
        assertTrue(asked[4]);
    }

    @Test
    public void previewAsksFromTheSecondLaunchUntilThePromptWasShown() {
        launches(1);
        // With only one launch counted, the preview does not ask yet.
        assertFalse(rate.shouldShowRateDialog(screen, PREVIEW));
        launches(1);
        assertTrue(rate.shouldShowRateDialog(screen, PREVIEW));
        RateAppManager.showRateDialog(screen);
        // Once the prompt has been shown, the preview stops asking even though two launches are
        // counted.
        assertFalse(rate.shouldShowRateDialog(screen, PREVIEW));
    }

    @Test
    public void twoWeeksAfterThePromptItAsksAgainAndStartsCountingAfresh() {
        launches(3);
        RateAppManager.showRateDialog(screen);
        SharedPreferences prefs = PreferencesManager.getRateAppPreferences(screen.get());
        // Moves the last-shown time back fifteen days (15 × 24 × 3600 × 1000 = 1,296,000,000 ms),
        // which is past the two-week window.
        prefs.edit().putLong("SHOW_RATE_APP_LAST_TIME", System.currentTimeMillis() - 15L * 24 * 3600 * 1000).commit();
        assertTrue(rate.shouldShowRateDialog(screen, PREVIEW));
        // Asking again after the window also resets the stored launch count to zero.
        assertEquals(0, prefs.getInt("SHOW_RATE_APP_LAUNCH_TIME", 0));
    }

    @Test
    public void threeNoFeedbackAnswersStopThePromptForGood() {
        launches(2);
        for (int i = 0; i < 3; i++) {
            // Each round shows the prompt and answers no to both of its questions; after three
            // rounds the prompt stops for good.
            RateAppManager.showRateDialog(screen);
            tap(R.id.tv_cancel); // "no", I don't enjoy it
            tap(R.id.tv_cancel); // no feedback either
        }
        // The backdating rules out the time window, so only the three refusals can explain the
        // false below.
        PreferencesManager.getRateAppPreferences(screen.get()).edit()
                .putLong("SHOW_RATE_APP_LAST_TIME", System.currentTimeMillis() - 15L * 24 * 3600 * 1000).commit();
        assertFalse(rate.shouldShowRateDialog(screen, PREVIEW)); // two weeks later it would ask again
    }

    @Test
    public void enjoyingTheAppLeadsToTheStoreRating() {
        launches(2);
        RateAppManager.showRateDialog(screen);
        tap(R.id.tv_confirm); // I do enjoy it
        tap(R.id.tv_confirm); // rate it
        // The store intent is started from the screen held by the reference, and its data must
        // contain the app's package name.
        Intent store = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains(screen.get().getPackageName()));
    }
}
