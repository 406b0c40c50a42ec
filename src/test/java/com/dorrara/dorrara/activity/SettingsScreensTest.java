/*
 * Checks the settings screens against the test server. It covers where each row leads, that the
 * recommendation switch, the chosen voice and a new password are saved, that metric units change
 * recipe amounts, and that log out ends the session. Saved values are read back through
 * preferences or by signing in again. The switch, unit and password tests put back what they
 * change, by a second tap or in a finally block.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.clickItem;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.type;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static com.dorrara.dorrara.Screens.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.dorrara.dorrara.activity.tutorial.MainTutorialActivity;
import com.dorrara.dorrara.common.MeasureTracker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings, voice, units, password, help and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Reads the signed-in user's preferences from the server; the switch and voice tests poll it,
     * because each save lands after the tap.
     */
    private static JsonObject preferences() {
        return Screens.server().get("/v3/user/preferences/").blockingFirst().getAsJsonObject();
    }

    @Test
    public void settingsShowTheVersionAndOpenVoiceUnitsPasswordAndHelp() throws Exception {
        Screens.signIn();
        SettingActivity settings = open(SettingActivity.class);
        waitForText(settings, "Version 1.0.0");
        click(settings, R.id.voice);
        assertEquals(SettingVoiceActivity.class.getName(), waitForStart(settings).getComponent().getClassName());
        // the rows are found and tapped by the words they show
        clickItem(waitForText(settings, settings.getString(R.string.measurement_units)));
        assertEquals(SettingUnitActivity.class.getName(), waitForStart(settings).getComponent().getClassName());
        clickItem(waitForText(settings, settings.getString(R.string.setting_change_password)));
        assertEquals(SettingChangePwdActivity.class.getName(), waitForStart(settings).getComponent().getClassName());
        clickItem(waitForText(settings, settings.getString(R.string.setting_help)));
        Intent help = waitForStart(settings);
        assertEquals(MainTutorialActivity.class.getName(), help.getComponent().getClassName());
        // Help opens the tutorial with the boolean data extra set to true.
        assertTrue(help.getBooleanExtra("data", false));
    }

    @Test
    public void theRecommendationSwitchIsSavedOnTheServer() throws Exception {
        Screens.signIn();
        SettingActivity settings = open(SettingActivity.class);
        // the loaded preferences set the switch first; a tap before they arrive would be undone
        ApiServerSupport.await(() -> !TextUtils.isEmpty(PreferenceHelper.getUserPreferenceJson(settings)));
        // The switch's starting state is read from the server, so the test works whichever way
        // earlier runs left it; the second tap restores that state.
        boolean on = preferences().getAsJsonObject("push_notifications").get("recommendation").getAsBoolean();
        click(settings, R.id.switchNotification);
        ApiServerSupport.await(() -> preferences().getAsJsonObject("push_notifications")
                .get("recommendation").getAsBoolean() != on);
        click(settings, R.id.switchNotification);
        ApiServerSupport.await(() -> preferences().getAsJsonObject("push_notifications")
                .get("recommendation").getAsBoolean() == on);
    }

    @Test
    public void aChosenVoiceIsSavedOnTheServer() throws Exception {
        Screens.signIn();
        // settings load the user's preferences, which the voice screen changes
        SettingActivity settings = open(SettingActivity.class);
        ApiServerSupport.await(() -> !TextUtils.isEmpty(PreferenceHelper.getUserPreferenceJson(settings)));
        click(settings, R.id.voice);
        // waitForStart gives the intent the voice row started, and open runs that screen for real.
        SettingVoiceActivity voice = open(waitForStart(settings));
        clickItem(waitForText(voice, "Brian (British male)"));
        click(voice, R.id.rightButton);
        // The right button finishes the screen at once, while the server's update is awaited
        // afterwards.
        assertTrue(voice.isFinishing());
        // The row reads Brian (British male), but the server stores only the name, Brian.
        ApiServerSupport.await(() -> "Brian".equals(preferences().get("voice").getAsString()));
    }

    @Test
    public void metricUnitsChangeTheRecipeAmounts() throws Exception {
        Screens.signIn();
        SettingUnitActivity units = open(SettingUnitActivity.class);
        // MeasureTracker.INSTANCE is shared with later tests, so the finally block turns metric
        // off again even when a check fails.
        try {
            clickItem(waitForText(units, units.getString(R.string.unit_metric)));
            assertTrue(MeasureTracker.INSTANCE.isMetric());
            PreviewActivity preview = open(Screens.intent(PreviewActivity.class).putExtra("id", 1));
            // Recipe 1's amount, 7.05 oz in the preview test, reads as 200 g once metric is on.
            waitForText(preview, "200 g");
        } finally {
            MeasureTracker.INSTANCE.setIsMetric(false);
        }
    }

    /** Signs Mia in and sends the password screen her current password as typed, with Mia-pass-5 as the new one. */
    private static SettingChangePwdActivity changeMiasPassword(String current) throws Exception {
        // Uses Mia's account rather than the default sign-in, so tests that sign in with the
        // default user are untouched.
        Screens.signIn("mia@example.com", "mia-pass-4");
        SettingChangePwdActivity change = open(SettingChangePwdActivity.class);
        type(change, R.id.currentPwd, current);
        type(change, R.id.newPwd, "Mia-pass-5");
        type(change, R.id.confirmPwd, "Mia-pass-5");
        // Returns right after the tap; each caller then waits either for the screen to finish or
        // for the server's error toast.
        click(change, R.id.rightButton);
        return change;
    }

    @Test
    public void aChangedPasswordIsTheOneThatSignsIn() throws Exception {
        SettingChangePwdActivity change = changeMiasPassword("mia-pass-4");
        try {
            // Once the screen finishes, signing in with Mia-pass-5 is the check that the server
            // took the new password.
            waitUntilFinishing(change);
            Screens.signIn("mia@example.com", "Mia-pass-5");
        } finally {
            // Sets mia-pass-4 back through the server's password endpoint even if the sign-in
            // fails, so changeMiasPassword can sign in on the next run.
            JsonObject back = new JsonObject();
            back.addProperty("old_password", "Mia-pass-5");
            back.addProperty("new_password", "mia-pass-4");
            Screens.server().put("/v3/user/password/", back).blockingFirst();
        }
    }

    @Test
    public void aWrongCurrentPasswordShowsTheServersReason() throws Exception {
        SettingChangePwdActivity change = changeMiasPassword("not-mia-pass");
        // String.valueOf turns a missing toast into the text "null" instead of throwing, so the
        // await keeps polling until the server's message appears.
        ApiServerSupport.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("The current password is not correct."));
        // A refused change leaves the screen open for another try.
        assertFalse(change.isFinishing());
    }

    @Test
    public void logOutForgetsTheUserAndOpensLanding() throws Exception {
        Screens.signIn();
        SettingActivity settings = open(SettingActivity.class);
        clickItem(waitForText(settings, settings.getString(R.string.setting_logout)));
        // Log out starts LandingActivity with JumpToMain set, and TokenManager no longer reports a
        // login.
        Intent landing = waitForStart(settings, LandingActivity.class);
        assertTrue(landing.getBooleanExtra("JumpToMain", false));
        assertFalse(TokenManager.isLoggedIn());
    }
}
