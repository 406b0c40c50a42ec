/*
 * Keeps the logged-in user's tokens, id and expiry in the private shared-preferences file
 * "credentials", one key per field. Each getter and setter opens the file afresh through
 * SharedPreferencesWrapper, so the object holds only a context and every call sees the latest
 * value. Writes go through apply(), which updates memory at once and the disk later.
 */
package com.dorrara.core.manager.preferences.impl;

import android.content.Context;

import com.dorrara.core.manager.preferences.api.CredentialsPreferences;

public class CredentialsPreferencesImpl implements CredentialsPreferences {

    /**
     * Set only by create(); a null context makes every later call fail when the file is opened.
     */
    private Context context;

    private CredentialsPreferencesImpl() {
    }

    public static CredentialsPreferencesImpl create(Context context) {
        CredentialsPreferencesImpl manager = new CredentialsPreferencesImpl();
        manager.context = context;
        return manager;
    }

    SharedPreferencesWrapper getPreferences(Context context) {
        return SharedPreferencesWrapper.open(context, "credentials");
    }

    @Override
    public int getUserId() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // 0 when no id has been stored, for example before a login or after clear().
        return preferences.getInt("user_id", 0);
    }

    @Override
    public void setUserId(int userId) {
        SharedPreferencesWrapper preferences = getPreferences(context);
        preferences.putInt("user_id", userId);
    }

    @Override
    public String getAccessToken() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // null, not an empty string, when no token is stored; callers must check for it.
        return preferences.getString("access_token", null);
    }

    @Override
    public void setAccessToken(String value) {
        SharedPreferencesWrapper preferences = getPreferences(context);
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
        // Removes every key in the file, user id and last login time included, not just the
        // tokens.
        preferences.clear();
    }

    @Override
    public long getLastLoginTime() {
        SharedPreferencesWrapper preferences = getPreferences(context);
        // Read as a long under "LastLoginTime"; 0 when absent.
        return preferences.getLong("LastLoginTime", 0L);
    }

}
