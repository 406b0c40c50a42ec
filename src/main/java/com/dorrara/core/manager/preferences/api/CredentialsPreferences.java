/*
 * Declares the user token store: user id, access and refresh tokens, token type, expiry, last
 * login time and a clear. The default methods add no storage, so getLoginType and getUid always
 * agree with getUserId.
 */
package com.dorrara.core.manager.preferences.api;

public interface CredentialsPreferences {

    int getUserId();

    void setUserId(int userId);

    void setAccessToken(String value);

    String getAccessToken();

    void setExpiresIn(int value);

    void setRefreshToken(String value);

    String getRefreshToken();

    void setTokenType(String value);

    String getTokenType();

    int getExpiresIn();

    void clear();

    long getLastLoginTime();

    /** The login type is the logged-in user's id. */
    default void setLoginType(int type) {
        setUserId(type);
    }

    default int getLoginType() {
        return getUserId();
    }

    default int getUid() {
        return getUserId();
    }
}
