/*
 * Keeps the current token in a soft-referenced static cache, backed by two persisted stores: one
 * for user tokens and one for public tokens. getCurrentToken serves the cache while it still holds
 * an access token. Otherwise it rebuilds a token from the user store if that store has an access
 * token, or from the public store if not, and caches the result. saveToken picks the store by
 * whether a refresh token is present. The login type is cached separately, with -1 meaning it has
 * not been read yet.
 */
package com.dorrara.core.manager;

import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.manager.preferences.PreferenceProviders;
import com.dorrara.core.util.CommonUtils;
import com.logger.core.Logger;

import java.lang.ref.SoftReference;

public class TokenManager {

    /**
     * A SoftReference lets the garbage collector drop the cached token under memory pressure.
     * getCurrentToken then reloads it from the stores.
     */
    private static SoftReference<LoginResponse> cachedToken;
    private static int loginType = -1;

    public static LoginResponse getCurrentToken() {
        if (cachedToken != null && cachedToken.get() != null && !CommonUtils.isNullOrEmpty(cachedToken.get().access_token)) {
            return cachedToken.get();
        }
        // This method never returns null. If neither store has an access token, a token with empty
        // fields is returned and cached. It is not served from the cache, so each later call reads
        // the stores again.
        LoginResponse token = new LoginResponse();
        if(!CommonUtils.isNullOrEmpty(PreferenceProviders.getProvider().getUserTokenPreferences().getAccessToken())){
            token.access_token = PreferenceProviders.getProvider().getUserTokenPreferences().getAccessToken();
            token.refresh_token = PreferenceProviders.getProvider().getUserTokenPreferences().getRefreshToken();
            token.token_type = PreferenceProviders.getProvider().getUserTokenPreferences().getTokenType();
            token.expires_in = PreferenceProviders.getProvider().getUserTokenPreferences().getExpiresIn();
            token.last_login_time = PreferenceProviders.getProvider().getUserTokenPreferences().getLastLoginTime();
        }else{
            token.access_token = PreferenceProviders.getProvider().getPublicTokenPreferences().getAccessToken();
            token.refresh_token = PreferenceProviders.getProvider().getPublicTokenPreferences().getRefreshToken();
            token.token_type = PreferenceProviders.getProvider().getPublicTokenPreferences().getTokenType();
            token.expires_in = PreferenceProviders.getProvider().getPublicTokenPreferences().getExpiresIn();
            token.last_login_time = PreferenceProviders.getProvider().getPublicTokenPreferences().getLastLoginTime();
        }
        cachedToken = new SoftReference<>(token);
        if(CommonUtils.isNullOrEmpty(token.access_token)){
            Logger.tag("BaseTokenManager").log("getCurrentToken: null");
        }
        return token;
    }

    /**
     * Caches first, then persists. A token with a refresh token goes to the user store; one
     * without goes to the public store. The other store is left untouched, so a stored public
     * token remains after a user login.
     */
    public static void saveToken(LoginResponse token) {
        if (token == null) {
            return;
        }
        cachedToken = new SoftReference<>(token);
        if (token == null) {
            return;
        }
        if(!CommonUtils.isNullOrEmpty(token.refresh_token)){
            PreferenceProviders.getProvider().getUserTokenPreferences().setRefreshToken(token.refresh_token);
            PreferenceProviders.getProvider().getUserTokenPreferences().setAccessToken(token.access_token);
            PreferenceProviders.getProvider().getUserTokenPreferences().setTokenType(token.token_type);
            PreferenceProviders.getProvider().getUserTokenPreferences().setExpiresIn(token.expires_in);
        }else{
            PreferenceProviders.getProvider().getPublicTokenPreferences().setRefreshToken(token.refresh_token);
            PreferenceProviders.getProvider().getPublicTokenPreferences().setAccessToken(token.access_token);
            PreferenceProviders.getProvider().getPublicTokenPreferences().setTokenType(token.token_type);
            PreferenceProviders.getProvider().getPublicTokenPreferences().setExpiresIn(token.expires_in);
        }
    }

    /**
     * Drops the cache and clears only the chosen store. The next getCurrentToken may fall back to
     * the other store: clearing the user store, for example, lets the stored public token be
     * returned.
     */
    public static void clearToken(boolean isUser) {
        if (cachedToken != null) {
            cachedToken.clear();
            cachedToken = null;
        }
        if(isUser){
            PreferenceProviders.getProvider().getUserTokenPreferences().clear();
        }else{
            PreferenceProviders.getProvider().getPublicTokenPreferences().clear();
        }
    }

    public static void setLoginType(int type) {
        loginType = type;
        // The type is stored as well as cached, so getLoginType can recover it after the process
        // restarts.
        PreferenceProviders.getProvider().getUserTokenPreferences().setLoginType(type);
    }

    public static int getLoginType() {
        // -1 means not yet read. If the store itself returns -1, each call reads the store again.
        if (loginType == -1) {
            loginType = PreferenceProviders.getProvider().getUserTokenPreferences().getLoginType();
        }
        return loginType;
    }

    public static boolean isLoggedIn() {
        // Logged in only when both the refresh token and the access token are non-empty. A public
        // token with no refresh token gives false.
        if(CommonUtils.isNullOrEmpty(getCurrentToken().refresh_token)){
            return false;
        }
        if(CommonUtils.isNullOrEmpty(getCurrentToken().access_token)){
            return false;
        }
        return true;
    }

    /**
     * expires_in is treated as seconds and last_login_time as epoch milliseconds. For example, a
     * login at 1,000,000 ms with expires_in 3600 counts as expired once the clock passes 4,600,000
     * ms. A zero in either field counts as not expired.
     */
    public static boolean isTokenExpired() {
        long time = System.currentTimeMillis();
        long lastLoginTime = getCurrentToken().last_login_time;
        int expireTime = getCurrentToken().expires_in;
        if (expireTime == 0 || lastLoginTime == 0) {
            return false;
        }
        // 1000L widens the product to long, so a large expires_in cannot overflow int.
        return time - lastLoginTime > expireTime * 1000L;
    }
}
