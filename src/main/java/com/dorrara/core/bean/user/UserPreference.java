/*
 * Holds a user's preference settings read from JSON by Gson, with push_notifications mapped to a
 * nested NotificationSetting and show_only_unlocked to a boolean.
 */
package com.dorrara.core.bean.user;

import com.google.gson.annotations.SerializedName;

public class UserPreference {
    /**
     * Starts as a fresh instance, so getNotificationSetting returns non-null until it is replaced,
     * for example by setNotificationSetting(null).
     */
    @SerializedName("push_notifications")
    private NotificationSetting notificationSetting = new NotificationSetting();

    private String voice;

    @SerializedName("show_only_unlocked")
    private boolean showOnlyUnlocked;

    public NotificationSetting getNotificationSetting() {
        return notificationSetting;
    }

    public void setNotificationSetting(NotificationSetting notificationSetting) {
        this.notificationSetting = notificationSetting;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public boolean isShowOnlyUnlocked() {
        return showOnlyUnlocked;
    }

    public void setShowOnlyUnlocked(boolean showOnlyUnlocked) {
        this.showOnlyUnlocked = showOnlyUnlocked;
    }

    @Override
    public String toString() {
        // Wraps showOnlyUnlocked in quotes as if it were a string, e.g. showOnlyUnlocked='true'.
        return "UserPreference{" +
                "notificationSetting=" + notificationSetting +
                ", voice='" + voice + '\'' +
                ", showOnlyUnlocked='" + showOnlyUnlocked + '\'' +
                '}';
    }
}
