/*
 * Keeps the public token in its own private file "public_credentials", using the same key names as
 * the user store; because the files differ, the two tokens never overwrite each other. Each call
 * opens the file anew and writes are applied asynchronously.
 */
package com.dorrara.core.manager.preferences.impl;

import android.content.Context;

import com.dorrara.core.manager.preferences.api.PublicCredentialsPreferences;

public class PublicCredentialsPreferencesImpl implements PublicCredentialsPreferences {

    /**
     * Bound once by create(); the store keeps no other state.
     */
    private Context context;

    private PublicCredentialsPreferencesImpl() {
    }

    public static PublicCredentialsPreferencesImpl create(Context context) {
        PublicCredentialsPreferencesImpl manager = new PublicCredentialsPreferencesImpl();
        manager.context = context;
        return manager;
    }

    SharedPreferencesWrapper getPreferences(Context context) {
        return SharedPreferencesWrapper.open(context, "public_credentials");
    }

    @Override
    public String getAccessToken() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // null when no public token has been stored yet.
        return preferences.getString("access_token", null);
    }

    @Override
    public void setAccessToken(String value) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // Storing null removes the key, so the getter then returns its null default again.
        preferences.putString("access_token", value);
    }

    @Override
    public String getRefreshToken() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        return preferences.getString("refresh_token", null);
    }

    @Override
    public void setRefreshToken(String value) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        preferences.putString("refresh_token", value);
    }

    @Override
    public String getTokenType() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        return preferences.getString("token_type", null);
    }

    @Override
    public void setTokenType(String value) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        preferences.putString("token_type", value);
    }

    @Override
    public int getExpiresIn() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // 0 when no expiry has been stored.
        return preferences.getInt("expires_in", 0);
    }

    @Override
    public void setExpiresIn(int value) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        preferences.putInt("expires_in", value);
    }

    @Override
    public void clear() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // Empties only "public_credentials"; the user's token file is untouched.
        preferences.clear();
    }

    @Override
    public long getLastLoginTime() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // Reads "LastLoginTime" from this file, not from the user store; 0 when absent.
        return preferences.getLong("LastLoginTime", 0L);
    }

}
