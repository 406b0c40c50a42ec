/*
 * Holds one preference flag that starts false until set; toString renders it as
 * NotificationSetting{recommendation=true} or false.
 */
package com.dorrara.core.bean.user;

/**
 * Push notification switches of the user preferences ("push_notifications").
 */
public class NotificationSetting {
    /**
     * Recommendation pushes.
     */
    private boolean recommendation;

    public boolean isRecommendation() {
        return recommendation;
    }

    public void setRecommendation(boolean recommendation) {
        this.recommendation = recommendation;
    }

    @Override
    public String toString() {
        return "NotificationSetting{recommendation=" + recommendation + '}';
    }
}
