/*
 * Opens WelcomeActivity as a guest or as a signed-in user and checks where it leads. For a guest,
 * next opens onboarding. For a user the server already holds an onboarding entry for, skip goes
 * straight to home.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The welcome pages lead to the onboarding questionnaire until the user has answered it. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreensTest {

    @Test
    public void aGuestSeesTheWelcomePagesAndNextOpensOnboarding() throws Exception {
        Screens.start();
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Waiting for a phrase of the welcome pages makes sure they are shown before next is
        // tapped.
        waitForText(welcome, "shopping list");

        click(welcome, R.id.btn_welcome_next);
        Intent next = waitForStart(welcome);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aUserWhoAnsweredTheQuestionnaireSkipsToHome() throws Exception {
        // A separate account keeps this user's onboarding entry apart from the default sign-in.
        Screens.signIn("chef@example.com", "chef-pass-2");
        // An empty object posted to the onboarding endpoint gives this user an entry there;
        // blockingFirst waits for the reply so it exists before the screen checks.
        Screens.server().post("/v3/onboarding/", new JsonObject()).blockingFirst();

        WelcomeActivity welcome = open(WelcomeActivity.class);
        Screens.idle(1000); // the answer of the onboarding check arrives before the tap
        click(welcome, R.id.tv_welcome_skip);
        Intent next = waitForStart(welcome);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
