package com.dorrara.dorrara.common.navigation;

import com.dorrara.dorrara.common.manager.ActivityJumpManager;

/**
 * Entry point for screens that open other screens by key; hands out the app's navigator.
 */
public class ActivityNavigator {

    private static final ActivityNavigator INSTANCE = new ActivityNavigator();

    public static ActivityNavigator getInstance() {
        return INSTANCE;
    }

    private ActivityNavigator() {
    }

    public ActivityJumpManager getNavigator() {
        return ActivityJumpManager.getInstance();
    }
}
