/*
 * Declares the public token store with the same token fields as the user store but no user id,
 * plus a clear.
 */
package com.dorrara.core.manager.preferences.api;

public interface PublicCredentialsPreferences {

    String getAccessToken();

    void setExpiresIn(int value);

    void setAccessToken(String value);

    String getRefreshToken();

    void setRefreshToken(String value);

    String getTokenType();

    void setTokenType(String value);

    int getExpiresIn();

    void clear();

    long getLastLoginTime();
}
