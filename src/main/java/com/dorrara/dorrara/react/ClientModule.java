package com.dorrara.dorrara.react;

import android.content.Context;

import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.UserAgent;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.core.util.DeviceIdentifier;
import com.dorrara.dorrara.network.LoginHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.lang.ref.WeakReference;

/**
 * Exposed to JS as "ClientModule". The "client" prop is read once when a screen starts; JS asks
 * here for the current values after the native side refreshed the token, and hands a token it
 * refreshed itself back, so both sides keep using the same (single-use) refresh token.
 */
public class ClientModule extends ReactContextBaseJavaModule {

    public ClientModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ClientModule";
    }

    /** Invokes callback with the same map as the "client" prop, built from the current token. */
    @ReactMethod
    public void getClient(Callback callback) {
        Context context = getReactApplicationContext();
        LoginResponse token = TokenManager.getCurrentToken();
        RxHttpClient client = RxHttpClient.getInstance();
        callback.invoke(Arguments.fromBundle(new BundleBuilder().buildAuthBundle(
                client.getRetrofit().baseUrl().toString(),
                token.access_token,
                token.refresh_token,
                UserAgent.getUserAgent(),
                new DeviceIdentifier(context).getDeviceUuid().toString(),
                ContextUtils.getAppVersion(new WeakReference<>(context)),
                LoginHelper.getCurrentUserId(),
                client.getClientId(),
                client.getClientSecret())));
    }

    /** Stores a token JS obtained from o/token/ as the current one. */
    @ReactMethod
    public void saveToken(String accessToken, String refreshToken, String tokenType, int expiresIn) {
        LoginResponse token = new LoginResponse();
        token.access_token = accessToken;
        token.refresh_token = refreshToken;
        token.token_type = tokenType;
        token.expires_in = expiresIn;
        token.last_login_time = System.currentTimeMillis();
        TokenManager.saveToken(token);
    }
}
