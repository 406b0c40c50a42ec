/*
 * Checks TokenManager under Robolectric. It covers which token getCurrentToken returns when both a
 * public and a user token exist, what each clearToken flag removes, and how expiry follows from
 * expires_in and last_login_time. Each test starts from an initialized SDK with both kinds of
 * token cleared.
 */
package com.dorrara.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.BasicSdk;
import com.dorrara.core.bean.authorization.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The token state kept by TokenManager: public token for guests, user token for members. */
@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    @Before
    public void setUp() {
        BasicSdk.init(RuntimeEnvironment.getApplication(), "partner");
        TokenManager.clearToken(true);
        TokenManager.clearToken(false);
    }

    /**
     * Builds a login reply. These tests expect a null refresh token to count as a guest token and
     * a non-null one as a signed-in user.
     */
    private static LoginResponse token(String access, String refresh, int expiresIn) {
        LoginResponse token = new LoginResponse();
        token.access_token = access;
        token.refresh_token = refresh;
        token.token_type = "Bearer";
        token.expires_in = expiresIn;
        return token;
    }

    @Test
    public void userTokenWinsOverPublicTokenUntilItIsCleared() {
        TokenManager.saveToken(token("public", null, 3600));
        assertEquals("public", TokenManager.getCurrentToken().access_token);
        assertFalse(TokenManager.isLoggedIn());

        // The user token is saved, then a public token is saved and cleared. The user token and
        // its refresh token must still come back.
        TokenManager.saveToken(token("user", "refresh", 3600));
        TokenManager.clearToken(false); // drops only the memory cache and the public token
        TokenManager.saveToken(token("public2", null, 3600));
        TokenManager.clearToken(false);
        assertEquals("user", TokenManager.getCurrentToken().access_token);
        assertEquals("refresh", TokenManager.getCurrentToken().refresh_token);
        assertTrue(TokenManager.isLoggedIn());

        // After clearToken(true), getCurrentToken still returns an object, but its access token is
        // null.
        TokenManager.clearToken(true);
        assertEquals(null, TokenManager.getCurrentToken().access_token);
        assertFalse(TokenManager.isLoggedIn());
    }

    @Test
    public void tokensSurviveTheMemoryCacheThroughPreferences() {
        TokenManager.saveToken(token("user", "refresh", 1800));
        TokenManager.setLoginType(42);
        // Re-initializing the SDK and dropping the memory cache forces the next read to come from
        // preferences.
        BasicSdk.init(RuntimeEnvironment.getApplication(), "partner");
        TokenManager.clearToken(false);
        assertEquals("user", TokenManager.getCurrentToken().access_token);
        assertEquals(1800, TokenManager.getCurrentToken().expires_in);
        assertEquals(42, BasicSdk.getInstance().getCacheManager().getUserInfo().getUid());
    }

    @Test
    public void expiryCountsExpiresInSecondsFromTheLoginTime() {
        LoginResponse fresh = token("user", "refresh", 3600);
        // last_login_time is in milliseconds and expires_in in seconds: 60 s after login with 3600
        // s allowed is fresh, and 3601 s after is expired.
        fresh.last_login_time = System.currentTimeMillis() - 1000L * 60;
        TokenManager.saveToken(fresh);
        assertFalse(TokenManager.isTokenExpired());

        LoginResponse old = token("user", "refresh", 3600);
        old.last_login_time = System.currentTimeMillis() - 1000L * 3601;
        TokenManager.saveToken(old);
        assertTrue(TokenManager.isTokenExpired());

        LoginResponse unknown = token("user", "refresh", 0);
        // An expires_in of 0 is expected to count as not expired, even though the login time of 1
        // ms is long past.
        unknown.last_login_time = 1;
        TokenManager.saveToken(unknown);
        assertFalse(TokenManager.isTokenExpired());
    }
}
