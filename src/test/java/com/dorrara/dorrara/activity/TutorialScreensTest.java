/*
 * Opens the first-run tutorial, the guided cooking screen and two message screens under
 * Robolectric, and checks their texts, the screen each button leads to, and whether the screen
 * finishes. The guided cooking tests first sign in and load the pasta recipe through its
 * PreviewActivity page before RecipeTutorialActivity opens for the same id. The one test that
 * opens recipe 999 skips that loading step. A ShadowMediaPlayer media info provider is installed
 * before every guided cooking screen opens, so Robolectric's media player accepts any data source
 * the screen sets.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.text;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.dorrara.dorrara.activity.tutorial.MainTutorialActivity;
import com.dorrara.dorrara.activity.tutorial.RecipeTutorialActivity;
import com.dorrara.dorrara.common.manager.PreferencesManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The first-run tutorial, the guided cooking tutorial and the message screens. */
@RunWith(RobolectricTestRunner.class)
public class TutorialScreensTest {

    @Test
    public void skippingTheFirstRunTutorialRemembersItAndGoesHome() throws Exception {
        Screens.start();
        MainTutorialActivity tutorial = open(MainTutorialActivity.class);
        waitForText(tutorial, "Welcome to the daily story");
        // Before the skip the preference still asks for the tutorial; after skip and OK it must
        // say not to show it again.
        assertTrue(PreferencesManager.shouldShowTutorial(tutorial));

        // Skip alone does not leave the tutorial; it opens a dialog, and only its OK button leads
        // home.
        Screens.clickItem(waitForText(tutorial, tutorial.getString(R.string.skip)));
        Screens.clickInDialog(tutorial.getString(R.string.ok));
        assertEquals(HomeActivity.class.getName(), waitForStart(tutorial).getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
        assertFalse(PreferencesManager.shouldShowTutorial(tutorial));
    }

    @Test
    public void theDailyStoryTipNamesTheAppOnceItsBindingsHaveRun() throws Exception {
        Screens.start();
        MainTutorialActivity tutorial = open(MainTutorialActivity.class);
        String named = "Swipe through the cards to see what is cooking in DorraRa.";
        TextView tip = waitForText(tutorial, named);
        // Idling the main looper for a second runs any posted updates, and the tip must still read
        // the same sentence afterwards.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(named, tip.getText().toString());
    }

    @Test
    public void theTutorialOpenedFromSettingsJustCloses() throws Exception {
        Screens.start();
        // Opened with data=true, back just finishes the screen and starts nothing, unlike the skip
        // path that opens HomeActivity.
        MainTutorialActivity tutorial = open(Screens.intent(MainTutorialActivity.class).putExtra("data", true));
        waitForText(tutorial, "Welcome to the daily story");
        tutorial.onBackPressed();
        assertTrue(tutorial.isFinishing());
        assertNull(shadowOf(tutorial).getNextStartedActivity());
    }

    /** Signs in, loads the pasta recipe through its page, then opens its guided cooking. */
    private static RecipeTutorialActivity openGuidedCookingOfThePasta() throws Exception {
        Screens.signIn();
        // Any data source gets an empty MediaInfo, so media calls made by the screen find media
        // info instead of failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Waiting for the recipe title makes sure recipe 1 has been loaded before guided cooking
        // opens for it.
        waitForText(open(Screens.intent(PreviewActivity.class).putExtra("id", 1)), "Tomato Basil Pasta");
        return open(RecipeTutorialActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
    }

    @Test
    public void guidedCookingOpensOnItsWelcomeOverlayThatOffersToSkip() throws Exception {
        RecipeTutorialActivity cooking = openGuidedCookingOfThePasta();
        // The first step's text is already on screen behind the welcome overlay, which offers
        // skip.
        waitForText(cooking, "Boil the spaghetti");

        click(waitForText(cooking, cooking.getString(R.string.skip)));
        // As in the tutorial, skip asks for confirmation, and OK then closes guided cooking.
        Screens.clickInDialog(cooking.getString(R.string.ok));
        assertTrue(cooking.isFinishing());
    }

    @Test
    public void guidedCookingGoesThroughEveryStepOfTheRecipe() throws Exception {
        RecipeTutorialActivity cooking = openGuidedCookingOfThePasta();
        TextView first = waitForText(cooking, "Boil the spaghetti");
        // a tap on a step's text switches the colours of the text and its background
        int colour = first.getCurrentTextColor();
        click(first);
        // The tap must change the text colour; comparing with the value read before the tap shows
        // the switch happened.
        assertNotEquals(colour, first.getCurrentTextColor());
        // each timed step takes one tap for its timer and one to go on
        for (int tap = 0; tap < 4; tap++) {
            // Four taps cover the first two steps at two taps each, so the third step must be
            // shown and the screen still open.
            click(cooking, R.id.completeButton);
        }
        // the pasta's third step
        waitForText(cooking, "Add the tomato (3) and cook until soft");
        assertFalse(cooking.isFinishing());
    }

    @Test
    public void guidedCookingOfARecipeThatIsNotLoadedIgnoresTheCompleteButton() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Recipe 999 was never loaded here, so the complete button must not advance or close the
        // screen.
        RecipeTutorialActivity cooking = open(RecipeTutorialActivity.newIntent(RuntimeEnvironment.getApplication(), 999));
        click(cooking, R.id.completeButton);
        assertFalse(cooking.isFinishing());
    }

    @Test
    public void pendingSuccessShowsItsMessageAndOkOpensTheProfile() throws Exception {
        // The text shown comes from the "message" extra, and OK leads to ProfileActivity while
        // this screen finishes.
        PendingSuccessActivity done = open(Screens.intent(PendingSuccessActivity.class).putExtra("message", "Your recipe is in review."));
        assertEquals("Your recipe is in review.", text(done, R.id.tv_gen_msg_waring_text));
        click(done, R.id.tv_gen_msg_ok);
        assertEquals(ProfileActivity.class.getName(), waitForStart(done).getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void aWarningShowsItsMessageUntilOk() throws Exception {
        // Same layout ids as the pending success screen, but OK here only finishes and opens no
        // other screen.
        WarningActivity warning = open(Screens.intent(WarningActivity.class).putExtra("message", "The oven is offline."));
        assertEquals("The oven is offline.", text(warning, R.id.tv_gen_msg_waring_text));
        click(warning, R.id.tv_gen_msg_ok);
        assertTrue(warning.isFinishing());
    }
}
