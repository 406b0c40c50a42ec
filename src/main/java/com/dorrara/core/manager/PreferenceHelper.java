/*
 * Static accessors over private SharedPreferences files. The "setting" file holds the user
 * preference JSON, the skip flag and an instance id. The "tutorial" and "SC_CONFIGURATION" files
 * are handed out as they are. The cook-assist flag lives in its own file whose name equals its
 * key. Every setter uses apply, so writes reach disk asynchronously, while later reads in the same
 * process see them at once.
 */
package com.dorrara.core.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorrara.core.bean.user.NotificationSetting;
import com.dorrara.core.bean.user.UserPreference;

public class PreferenceHelper {

    public static SharedPreferences getPreferences(Context context, String key) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSettingsPreferences(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getTutorialPreferences(Context context) {
        return getPreferences(context, "tutorial");
    }

    public static SharedPreferences getConfigPreferences(Context context) {
        return getPreferences(context, "SC_CONFIGURATION");
    }

    /**
     * Returns an empty string when no preference JSON has been saved.
     */
    public static String getUserPreferenceJson(Context context) {
        return getSettingsPreferences(context.getApplicationContext()).getString("userPreference", "");
    }

    public static void saveUserPreference(Context context, String userPreferenceJson) {
        getSettingsPreferences(context.getApplicationContext()).edit().putString("userPreference", userPreferenceJson).apply();
    }

    /**
     * Defaults to true until a value is stored.
     */
    public static boolean isCookAssistEnabled(Context context) {
        return getPreferences(context, "cook assist").getBoolean("cook assist", true);
    }

    public static void setCookAssistEnabled(Context context, boolean isEnabled) {
        SharedPreferences.Editor editor = getPreferences(context, "cook assist").edit();
        editor.putBoolean("cook assist", isEnabled);
        editor.apply();
    }

    /**
     * Defaults to true in three cases: an empty string parses to null, a missing notification
     * setting keeps the default, and malformed JSON makes Gson throw, which is caught. Only a
     * present NotificationSetting decides the result.
     */
    public static boolean isRecommendationEnabled(Context context) {
        boolean isEnable = true;
        String userPreferenceJson = getUserPreferenceJson(context);
        try {
            UserPreference userPreference = new Gson().fromJson(userPreferenceJson, UserPreference.class);
            if (userPreference != null) {
                NotificationSetting notificationSetting = userPreference.getNotificationSetting();
                if (notificationSetting != null) {
                    isEnable = notificationSetting.isRecommendation();
                }
            }
        } catch (Exception ex) {
            isEnable = true;
        }
        return isEnable;
    }

    public static void setSkipAllowed(Context context, boolean allowSkip) {
        getSettingsPreferences(context).edit().putBoolean("skip_allowed", allowSkip).apply();
    }

    public static boolean isSkipAllowed(Context context) {
        // Skipping counts as allowed until it is explicitly set to false.
        return getSettingsPreferences(context).getBoolean("skip_allowed", true);
    }

    public static void saveFirebaseInstanceId(Context context, String firebaseInstanceId) {
        getSettingsPreferences(context).edit().putString("FirebaseInstanceId", firebaseInstanceId).apply();
    }

    public static String getFirebaseInstanceId(Context context) {
        // Returns a fixed placeholder text rather than null when no id has been saved.
        return  getSettingsPreferences(context).getString("FirebaseInstanceId", "no FireBase instance id");
    }
}
