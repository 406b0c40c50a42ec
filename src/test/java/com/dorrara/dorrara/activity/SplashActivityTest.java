/*
 * Launches SplashActivity through real intents, the package's launch intent or a view deep link,
 * against the API server from ApiServerSupport.start, then checks which screen it opens and what
 * token TokenManager holds. The next helper sets the activity up and polls with
 * ApiServerSupport.await until the splash starts another activity, turning an await timeout into
 * null. One test breaks the token call by changing the client secret and restores it in finally,
 * because RxHttpClient's credentials are set statically and later tests need the working pair.
 */
package com.dorrara.dorrara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.dorrara.common.manager.IterableManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher screen gets a token and routes to the first screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The application supplies both the package's launch intent and the context for the deep
        // link's setClassName.
        app = RuntimeEnvironment.getApplication();
        ApiServerSupport.start();
    }

    /** Starts the intent's screen and waits for the next screen it opens (null if none). */
    private Intent next(Intent intent) throws Exception {
        // setup() drives the activity through create, start and resume, which is where the splash
        // begins its token request.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // A one-element array lets the polling lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        try {
            ApiServerSupport.await(() -> (started[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        } catch (AssertionError timedOut) {
            return null;
        }
        return started[0];
    }

    @Test
    public void firstRunFromTheLauncherGetsAPublicTokenAndOpensTheWelcomePages() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks the manifest's launcher is the splash screen, so the test runs the app's real
        // entry point.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        Intent started = next(launcher);
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(TokenManager.getCurrentToken().access_token);
        // A public token carries an access token but no refresh token, unlike a signed-in user's.
        assertNull(TokenManager.getCurrentToken().refresh_token);
    }

    @Test
    public void aStoredUserTokenLoadsTheUserAndADeepLinkOpensItsRecipe() throws Exception {
        ApiServerSupport.signIn();
        // the Google build also keeps the signed-in user's e-mail (Iterable)
        IterableManager.getInstance().updateEmail(ApiServerSupport.EMAIL, null);

        // The path's last segment, 3, must come back as the RECIPE_ID extra of the home intent,
        // together with ACTIVITY_ACTION 10000.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dorrara://open/recipes/3"));
        link.setClassName(app, SplashActivity.class.getName());
        Intent started = next(link);
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("RECIPE_ID", -1));
        assertEquals(10000, started.getIntExtra("ACTIVITY_ACTION", -1));
        assertTrue(TokenManager.isLoggedIn());
    }

    @Test
    public void whenTheTokenCallFailsTheAppStaysOnItsSplashScreen() throws Exception {
        // With a wrong secret the token request fails, so the splash opens nothing within the wait
        // and no access token is stored.
        RxHttpClient.setClientCredentials(ApiServerSupport.CLIENT_ID, "not-the-secret");
        try {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNull(next(launcher));
            assertNull(TokenManager.getCurrentToken().access_token);
        } finally {
            RxHttpClient.setClientCredentials(ApiServerSupport.CLIENT_ID, ApiServerSupport.CLIENT_SECRET);
        }
    }
}
