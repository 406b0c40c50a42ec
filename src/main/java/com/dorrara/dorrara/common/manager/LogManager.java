/*
 * Sends every log line to both the Logger library and Crashlytics at a chosen Android priority,
 * and sets the Crashlytics user identifier from the login state. A single lazily created instance
 * is shared, and the level helpers all route through log.
 */
package com.dorrara.dorrara.common.manager;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.crashlytics.android.Crashlytics;
import com.dorrara.core.BasicSdk;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.util.CommonUtils;
import com.dorrara.dorrara.network.LoginHelper;

/**
 * Singleton Class to Manage logging
 */
public class LogManager {

    /**
     * volatile as double-checked locking in getInstance requires.
     */
    private static volatile LogManager instance;

    public static LogManager getInstance() {

        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }

        return instance;
    }

    public void logInfo(String message) {
        int priority = Log.INFO;
        log(priority, "LogManager", message);
    }

    public void logInfoWithTag(String tag, String message) {
        int priority = Log.INFO;
        log(priority, tag, message);
    }

    public void log(int priority, String tag, String message) {
        // No throwable is passed, so only the message is logged.
        Logger.log(priority, tag, message, null);
        Crashlytics.log(priority, tag, message);
    }

    public void logDebug(String message) {
        // Debug output goes out at VERBOSE, not DEBUG.
        int priority = Log.VERBOSE;
        log(priority, "LogManager", message);
    }

    public void logError(String message) {
        int priority = Log.ERROR;
        log(priority, "LogManager", message);
    }

    public void clearUserIdentifier() {
        Crashlytics.setUserIdentifier("");
    }

    /**
     * The argument only decides between clearing and syncing; a non-empty value is not used
     * itself, because syncUserIdentifier works the id out again.
     */
    public void updateUserIdentifier(String userIdentifier) {
        if (CommonUtils.isNullOrEmpty(userIdentifier)) {
            clearUserIdentifier();
        } else {
            syncUserIdentifier();
        }
    }

    public void syncUserIdentifier() {
        String tmpUserIdentifier = CommonUtils.getUserAgent(BasicSdk.getInstance().application);
        // When logged in, the current user id as text; otherwise the device user agent string.
        String userIdentifier = TokenManager.isLoggedIn() ? String.valueOf(LoginHelper.getCurrentUserId()) : tmpUserIdentifier;
        Crashlytics.setUserIdentifier(userIdentifier);
    }
}
