package com.iterable.iterableapi;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Stand-in for IterableApi of the Iterable Android SDK 3.0 (not served by any registry). It keeps
 * the user's email and the notification icon in memory and does no network: nothing is sent to
 * Iterable, so Iterable never learns this device's push token.
 */
public class IterableApi {

    private static IterableApi sharedInstance;

    private String email;
    private String notificationIcon;

    private IterableApi() {
    }

    public static synchronized IterableApi getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new IterableApi();
        }
        return sharedInstance;
    }

    public synchronized void setEmail(String email) {
        this.email = email;
    }

    /** Changes the user's email; with no Iterable server the change is the local one. */
    public void updateEmail(String newEmail, IterableHelper.SuccessHandler successHandler,
                            IterableHelper.FailureHandler failureHandler) {
        setEmail(newEmail);
        if (successHandler != null) {
            successHandler.onSuccess(new JSONObject());
        }
    }

    /** Name of the drawable used as the small icon of Iterable's notifications. */
    public synchronized void setNotificationIcon(String iconName) {
        this.notificationIcon = iconName;
    }

    synchronized String getNotificationIcon() {
        return notificationIcon;
    }

    /**
     * The payload of the Iterable push the app was opened from. Iterable's notifications open the
     * app through its launch intent with the push data as extras (see
     * IterableFirebaseMessagingService), which the app reads itself, so no payload is kept here.
     */
    public Bundle getPayloadData() {
        return null;
    }

    /** Would send the device's push token to Iterable; there is no Iterable server here. */
    public void registerForPush() {
    }

    /** Would tell Iterable to stop pushing to this device; there is no Iterable server here. */
    public void disablePush() {
    }
}
