/*
 * Drives the sign-in screens under Robolectric against the API server that Screens.start brings
 * up, and checks three things after each tap: which screen opens, what result a screen finishes
 * with, and what TokenManager and LoginHelper then hold. Robolectric records activities started
 * for a result but does not launch them, so each test opens the recorded intent itself. It then
 * hands the result back to the landing screen through its shadow. Each flow is therefore checked
 * one screen at a time: landing to login or privacy policy, back to landing, then on to signup or
 * home.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.text;
import static com.dorrara.dorrara.Screens.type;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static com.dorrara.dorrara.Screens.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.dorrara.dorrara.network.LoginHelper;
import com.facebook.FacebookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Landing, privacy policy, log in, sign up, skip. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {

    @Before
    public void setUp() throws Exception {
        // Every test runs after this setup, and the token assertions below assume no user is
        // signed in when a test begins.
        Screens.start();
    }

    /**
     * Every test that starts from the landing screen uses this intent, so JumpToMain=true is part
     * of what the skip and log-in paths are checked with.
     */
    private static Intent landing() {
        return Screens.intent(LandingActivity.class).putExtra("JumpToMain", true);
    }

    @Test
    public void skippingSignInGetsAPublicTokenAndOpensHome() throws Exception {
        LandingActivity landing = open(landing());
        click(landing, R.id.tv_landing_skip);

        // waitForStart returns the intent the landing screen started next, which a skip must point
        // at HomeActivity.
        Intent home = waitForStart(landing);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(landing.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(landing).getResultCode());
        // A skip still fetches a token, so access_token is set while isLoggedIn stays false; this
        // pair is what tells a public token from a user's.
        assertTrue(TokenManager.getCurrentToken().access_token != null);
        assertFalse(TokenManager.isLoggedIn());
    }

    @Test
    public void logInFromLandingSignsInAndLandingClosesToHome() throws Exception {
        LandingActivity landing = open(landing());
        // Waiting for the sign-up label first makes sure the landing layout has its texts before
        // the log-in text is searched for.
        waitForText(landing, landing.getString(R.string.sign_up));
        click(waitForText(landing, landing.getString(R.string.log_in)));
        // Login is started for a result with request code 1, the same code the signup screen gets
        // later, while the privacy policy uses 20001.
        ShadowActivity.IntentForResult forLogin = shadowOf(landing).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        assertEquals(1, forLogin.requestCode);

        LoginActivity login = open(forLogin.intent);
        assertEquals("Log In", text(login, R.id.topBarTitle));
        type(login, R.id.et_login_username, ApiServerSupport.EMAIL);
        type(login, R.id.et_login_password, ApiServerSupport.PASSWORD);
        click(login, R.id.btn_login_signin);
        // The sign-in call to the server runs asynchronously, so the result code is read only once
        // the screen is finishing.
        waitUntilFinishing(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(TokenManager.isLoggedIn());
        assertEquals(ApiServerSupport.EMAIL, LoginHelper.getCurrentUser().email);

        // The login result is delivered back to landing by hand, as the system would call
        // onActivityResult; only then must landing finish and start HomeActivity.
        shadowOf(landing).receiveResult(forLogin.intent, Activity.RESULT_OK, null);
        assertTrue(landing.isFinishing());
        assertEquals(HomeActivity.class.getName(), waitForStart(landing).getComponent().getClassName());
    }

    @Test
    public void facebookButtonOpensFacebookLogin() throws Exception {
        LandingActivity landing = open(landing());
        click(landing, R.id.iv_landing_facebook);
        assertEquals(FacebookActivity.class.getName(), waitForStart(landing).getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordKeepsLoginOpenWithATip() throws Exception {
        // Opened on its own, without a landing screen, so only the login screen's reaction to a
        // refused password is checked.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_username, ApiServerSupport.EMAIL);
        type(login, R.id.et_login_password, "not-my-password");
        click(login, R.id.btn_login_signin);
        // A refused sign-in shows the login_failed text, leaves the screen open and signs no one
        // in.
        waitForText(login, login.getString(R.string.login_failed));
        assertFalse(login.isFinishing());
        assertFalse(TokenManager.isLoggedIn());
    }

    @Test
    public void signUpAcceptsThePolicyThenRegistersAndSignsIn() throws Exception {
        LandingActivity landing = open(landing());
        click(landing, R.id.tv_landing_signup);
        // Sign-up does not open the signup screen directly but first asks for the privacy policy,
        // under request code 20001.
        ShadowActivity.IntentForResult forPolicy = shadowOf(landing).getNextStartedActivityForResult();
        assertEquals(20001, forPolicy.requestCode);

        PrivacyPolicyActivity policy = open(forPolicy.intent);
        click(policy, R.id.btn_accept);
        assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());
        assertTrue(policy.isFinishing());

        // Only after the policy's RESULT_OK reaches landing does it start SignupActivity for a
        // result.
        shadowOf(landing).receiveResult(forPolicy.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult forSignup = shadowOf(landing).getNextStartedActivityForResult();
        assertEquals(SignupActivity.class.getName(), forSignup.intent.getComponent().getClassName());
        assertEquals(1, forSignup.requestCode);

        SignupActivity signup = open(forSignup.intent);
        // The nanosecond clock gives an e-mail and user name that differ on every run; the name is
        // then matched against the signed-in user.
        long n = System.nanoTime();
        type(signup, R.id.et_signup_email, "new" + n + "@example.com");
        type(signup, R.id.et_signup_username, "Cook " + n);
        type(signup, R.id.et_signup_password, "secret-9");
        click(signup, R.id.btn_signup_confirm);
        waitUntilFinishing(signup);
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        assertTrue(TokenManager.isLoggedIn());
        assertEquals("Cook " + n, LoginHelper.getCurrentUser().userName);
    }

    @Test
    public void signUpWithTooShortAnEmailShowsATipAndCallsNoServer() throws Exception {
        SignupActivity signup = open(SignupActivity.class);
        // A two-character e-mail is turned down by the screen itself, which shows the
        // input_full_email tip and stays open.
        type(signup, R.id.et_signup_email, "ab");
        type(signup, R.id.et_signup_username, "X");
        type(signup, R.id.et_signup_password, "pw");
        click(signup, R.id.btn_signup_confirm);
        assertEquals(signup.getString(R.string.input_full_email), text(signup, R.id.tv_signup_tip));
        assertFalse(signup.isFinishing());
        // A null refresh token shows that no user token was obtained, so the sign-up request never
        // reached the server.
        assertNull(TokenManager.getCurrentToken().refresh_token);
    }
}
