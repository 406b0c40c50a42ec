package com.dorrara.core.manager;

import android.content.Context;

/**
 * Read-only view of the settings whose defaults the SDK decides: cook assist (on unless the user
 * turned it off, stored by PreferenceHelper) and whether the app may post notifications.
 */
public class DefaultDataManager {

    public static boolean isCookAssistEnabled(Context context) {
        return PreferenceHelper.isCookAssistEnabled(context);
    }

    public static boolean isNotificationEnabled(Context context) {
        return CoreManager.isNotificationEnabled(context);
    }
}
