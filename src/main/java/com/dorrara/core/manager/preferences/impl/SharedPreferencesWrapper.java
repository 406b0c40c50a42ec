/*
 * Wraps one private SharedPreferences file by name and turns each put into its own edit and apply,
 * so every write is a separate asynchronous commit.
 */
package com.dorrara.core.manager.preferences.impl;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesWrapper {

    private SharedPreferences preferences;

    private SharedPreferencesWrapper() {
    }

    public static SharedPreferencesWrapper open(Context context, String action) {
        SharedPreferencesWrapper preferences = new SharedPreferencesWrapper();
        // MODE_PRIVATE limits the file to this app; the name given is used as the file name as is.
        preferences.preferences = context.getSharedPreferences(action, Context.MODE_PRIVATE);
        return preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory map at once, so a read right after sees the value, but the
        // disk write happens later and its failure is not reported.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }


    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }


    public void clear() {
        preferences.edit().clear().apply();
    }
}
