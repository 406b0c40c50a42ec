/*
 * Drives a recipe's oven step from the cook screen to the oven screen and checks that confirming
 * the command preview moves appliance 1 on the test server from standby to preheating. The test
 * signs in, loads and caches the user's appliances, then opens recipe 5 in cook mode and follows
 * the intent the step starts. The finally block posts a stop command, so the appliance is not left
 * preheating for later tests.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrara.core.mvp.presenter.AppliancePresenter;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.api.rx.RxAppliances;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.dorrara.dorrara.activity.oven.OvenMainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** An oven step of a recipe opens cook assist, which sends the step's command to the oven. */
@RunWith(RobolectricTestRunner.class)
public class OvenScreensTest {

    /**
     * Reads appliance 1 straight from the test server, so the last check is on what the server
     * holds rather than on what the screen draws.
     */
    private static String ovenState() {
        return Screens.server().get("/v3/appliances/1/").blockingFirst().getAsJsonObject().get("current_state").getAsString();
    }

    @Test
    public void anOvenStepSendsItsPreheatCommandToThePickedOven() throws Exception {
        // Gives every media source an empty MediaInfo, so media players the screens create can be
        // prepared under Robolectric without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Screens.signIn();
        // the user's appliances, cached after sign-in
        new AppliancePresenter(ServiceFactory.createService(RxAppliances.class)).loadAppliances(false);
        // Waits until the loaded appliance list is cached under SAVED_APPLIANCE, so the load has
        // finished before any screen is opened.
        ApiServerSupport.await(() -> !TextUtils.isEmpty(RxHttpClient.getInstance().getRxCache().getString("SAVED_APPLIANCE")));
        try {
            RecipeActivity cook = open(Screens.cookFromPreview(5, "Oven Roast Chicken"));
            waitForText(cook, "Preheat the oven.");
            click(cook, R.id.completeButton);
            // Completing the oven step starts another activity; its intent is checked here and
            // then opened as it is.
            Intent intent = waitForStart(cook);
            assertEquals(OvenMainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(5, intent.getIntExtra("RECIPE_ID", 0));
            assertEquals(0, intent.getIntExtra("WHICH_OVEN_STATUS", -1));

            OvenMainActivity oven = open(intent);
            waitForText(oven, "Kitchen oven");
            // The oven's name is on screen once the screen has loaded, and the first confirm leads
            // to the preview of the command.
            click(oven, R.id.tv_oven_all_okay);
            // the command preview: the oven's state now and what the step will set
            waitForText(oven, oven.getString(R.string.standby));
            waitForText(oven, "425°F");
            // Confirming the preview sends the command; both the screen's label and the server's
            // current_state must then read preheating.
            click(oven, R.id.tv_oven_preview_okay);
            waitForText(oven, oven.getString(R.string.preheating));
            assertEquals("preheating", ovenState());
        } finally {
            // This runs even when an assertion fails.
            JsonObject stop = new JsonObject();
            stop.addProperty("command", "stop");
            Screens.server().post("/v3/appliances/1/command/", stop).blockingFirst();
        }
    }
}
