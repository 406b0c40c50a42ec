package com.dorrara.core.network;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorrara.core.BasicSdk;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.UserPresenter;
import com.dorrara.core.mvp.view.LoginView;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.stubserver.StubServer;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.Response;

/**
 * Joins core's network stack to the stand-in API server (started once, on the loopback port of
 * R.string.server_url), as
 * the app's start does, and waits for replies that arrive on the main looper.
 */
public final class ApiServerSupport {
    public static final String CLIENT_ID = "dorrara-android";
    public static final String CLIENT_SECRET = "dorrara-secret";
    public static final String PARTNER = "sc";
    public static final String EMAIL = "cook@example.com";
    public static final String PASSWORD = "dorrara-test-1";

    private static StubServer server;

    private ApiServerSupport() {
    }

    public static synchronized String start() throws Exception {
        if (server == null) {
            // R.string.server_url's port: the app's own client (RetrofitManager) goes there too
            server = StubServer.start(8765);
        }
        String url = "http://127.0.0.1:" + server.port() + "/";
        Application app = RuntimeEnvironment.getApplication();
        BasicSdk.init(app, PARTNER);
        RxHttpClient.init(app, url, url, CLIENT_ID, CLIENT_SECRET);
        TokenManager.clearToken(true);
        TokenManager.clearToken(false);
        return url;
    }

    /** The running server (after start()): for state that its API neither shows nor sets. */
    public static StubServer server() {
        return server;
    }

    /** Starts the server if needed and signs the test user in through UserPresenter, as the app does. */
    public static void signIn() throws Exception {
        signIn(EMAIL, PASSWORD);
    }

    public static void signIn(String email, String password) throws Exception {
        start();
        AtomicReference<LoginResponse> token = new AtomicReference<>();
        new UserPresenter(ServiceFactory.createService(RxUserAPI.class), new LoginView() {
            @Override public void showLoginResult(LoginResponse r) { token.set(r); }
            @Override public void onLoginError2(Response<ResponseBody> r) { }
            @Override public void showLoginLoading() { }
            @Override public void hideLoginLoading() { }
        }).login(email, password, PARTNER);
        await(() -> token.get() != null);
        TokenManager.saveToken(token.get());
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
