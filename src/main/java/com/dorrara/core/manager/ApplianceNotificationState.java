/*
 * Maps notification tags to outcomes. ApplianceNotifier compares incoming tags with mTag exactly
 * and case-sensitively, and falls back to IGNORE.
 */
package com.dorrara.core.manager;

public enum ApplianceNotificationState {
    PREHEAT_COMPLETE(0, "Preheating complete"),
    COOK_COMPLETE(1, "Cooking complete"),
    IGNORE(2, "ignore");

    public int mState;
    public String mTag;
    ApplianceNotificationState(int state, String tag) {
        mState = state;
        mTag = tag;
    }
}
