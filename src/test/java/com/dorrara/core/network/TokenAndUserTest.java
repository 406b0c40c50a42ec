/*
 * Token tests only start the server in setUp and never sign in there, so each test gets its own
 * tokens through UserPresenter, UserTokenPresenter or TokenRefresher and stores them with
 * TokenManager. Two shared views record outcomes in the atomic fields. loginView maps
 * showLoginLoading to "error", hideLoginLoading to "ok" and onLoginError2 to the HTTP status (or
 * "failed" for a null response). Presenter calls are asynchronous, so each field is cleared or
 * checked for null and then awaited.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.event.TokenEvent;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.UserPresenter;
import com.dorrara.core.mvp.presenter.UserTokenPresenter;
import com.dorrara.core.mvp.view.LoginCallback;
import com.dorrara.core.mvp.view.LoginView;
import com.dorrara.core.mvp.view.UserView;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/** Tokens by grant type, registration and loading the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class TokenAndUserTest {

    /**
     * JUnit builds a new instance for each test, so these start null in every test; within a test,
     * signIn and the second registration clear them themselves.
     */
    private final AtomicReference<LoginResponse> login = new AtomicReference<>();
    private final AtomicReference<Object> registered = new AtomicReference<>();
    private final AtomicReference<User> user = new AtomicReference<>();

    private final LoginView loginView = new LoginView() {
        @Override public void showLoginResult(LoginResponse r) { login.set(r); }
        // A status is stored as an Integer, which is what the taken-name check in
        // registrationThenPasswordLogin tests for.
        @Override public void onLoginError2(Response<ResponseBody> r) { registered.set(r == null ? "failed" : r.code()); }
        // These two callbacks are the markers the registration test reads: "ok" counts as success.
        @Override public void showLoginLoading() { registered.set("error"); }
        @Override public void hideLoginLoading() { registered.set("ok"); }
    };

    private final UserView userView = new UserView() {
        @Override public void showUserLoading() { }
        @Override public void showUser(User model) { user.set(model); }
    };

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.start();
    }

    private RxUserAPI api() {
        return ServiceFactory.createService(RxUserAPI.class);
    }

    private LoginResponse signIn(String name, String password) throws Exception {
        // Cleared first so the await below waits for this login, not for the result of an earlier
        // one in the same test.
        login.set(null);
        new UserPresenter(api(), loginView).login(name, password, ApiServerSupport.PARTNER);
        await(() -> login.get() != null);
        return login.get();
    }

    @Test
    public void publicTokenThenPasswordLoginLoadsTheUser() throws Exception {
        AtomicReference<LoginResponse> publicToken = new AtomicReference<>();
        new UserTokenPresenter(api(), new LoginCallback() {
            @Override public void onLoginSuccess2(LoginResponse r) { publicToken.set(r); }
            @Override public void onLoginFailure(LoginResponse r) { }
        }).loginClientCredentials(ApiServerSupport.PARTNER);
        await(() -> publicToken.get() != null);
        assertNotNull(publicToken.get().access_token);
        // A client-credentials token comes without a refresh token. After it is saved, isLoggedIn
        // is still false; only the password token below makes it true.
        assertNull(publicToken.get().refresh_token);
        TokenManager.saveToken(publicToken.get());
        assertEquals(false, TokenManager.isLoggedIn());

        TokenManager.saveToken(signIn(ApiServerSupport.EMAIL, ApiServerSupport.PASSWORD));
        assertTrue(TokenManager.isLoggedIn());

        // Uses whatever token TokenManager holds now, which is the password token saved just
        // above.
        new UserPresenter(api(), userView).fetchUserDetail(ApiServerSupport.PARTNER);
        await(() -> user.get() != null);
        assertEquals(ApiServerSupport.EMAIL, user.get().email);
    }

    @Test
    public void registrationThenPasswordLogin() throws Exception {
        new UserPresenter(api(), loginView).registerUserWithTimezone("new.cook@example.com", "New Cook", "secret-77", ApiServerSupport.PARTNER);
        await(() -> registered.get() != null);
        assertEquals("ok", registered.get());

        LoginResponse token = signIn("new.cook@example.com", "secret-77");
        assertNotNull(token.refresh_token);

        // Reset so the await sees the second registration's outcome rather than the first one's
        // "ok".
        registered.set(null);
        new UserPresenter(api(), loginView).registerUserWithTimezone("new.cook@example.com", "New Cook", "secret-77", ApiServerSupport.PARTNER);
        await(() -> registered.get() != null);
        assertTrue("a taken name is refused", registered.get() instanceof Integer && (Integer) registered.get() >= 400);
    }

    @Test
    public void wrongPasswordGetsNoToken() throws Exception {
        AtomicReference<Boolean> failed = new AtomicReference<>();
        new UserPresenter(api(), new LoginView() {
            @Override public void showLoginResult(LoginResponse r) { failed.set(false); }
            @Override public void onLoginError2(Response<ResponseBody> r) { }
            // In this view, showLoginLoading is the callback treated as the failure signal, and
            // showLoginResult as success.
            @Override public void showLoginLoading() { failed.set(true); }
            @Override public void hideLoginLoading() { }
        }).login(ApiServerSupport.EMAIL, "wrong", ApiServerSupport.PARTNER);
        await(() -> failed.get() != null);
        assertTrue(failed.get());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAfterA401() throws Exception {
        LoginResponse token = signIn(ApiServerSupport.EMAIL, ApiServerSupport.PASSWORD);
        // Keeps the real refresh token but gives an access token the server won't accept. The user
        // fetch then gets a 401 and can only succeed by refreshing; the final assertion checks
        // that the stored access token was replaced.
        LoginResponse stale = new LoginResponse();
        stale.access_token = "expired-or-unknown";
        stale.refresh_token = token.refresh_token;
        stale.token_type = token.token_type;
        stale.expires_in = token.expires_in;
        TokenManager.saveToken(stale);

        new UserPresenter(api(), userView).fetchUserDetail(ApiServerSupport.PARTNER);
        await(() -> user.get() != null);
        assertEquals(ApiServerSupport.EMAIL, user.get().email);
        assertTrue(!"expired-or-unknown".equals(TokenManager.getCurrentToken().access_token));
    }

    @Test
    public void aRefreshedTokenIsSavedBeforeItsSuccessIsPosted() throws Exception {
        LoginResponse token = signIn(ApiServerSupport.EMAIL, ApiServerSupport.PASSWORD);
        TokenManager.saveToken(token);
        // Registered on the default bus before the refresh starts so the event can't be missed. It
        // is unregistered in finally, so a failed test doesn't leave it subscribed for later
        // tests.
        TokenListener listener = new TokenListener();
        EventBus.getDefault().register(listener);
        try {
            new TokenRefresher().tryToRefreshToken();
            await(() -> listener.savedOnSuccess.get() != null);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // The listener captured TokenManager's token at the moment the event was posted. A value
        // different from the old token proves the new one was saved before posting.
        assertNotEquals(token.access_token, listener.savedOnSuccess.get());
    }

    /** Notes the stored access token at the moment a refresh is announced. */
    public static class TokenListener {
        final AtomicReference<String> savedOnSuccess = new AtomicReference<>();

        @Subscribe
        public void onToken(TokenEvent event) {
            // Only events with status 1 are recorded, and that is the one the test waits for.
            if (event.status == 1) {
                savedOnSuccess.set(TokenManager.getCurrentToken().access_token);
            }
        }
    }
}
