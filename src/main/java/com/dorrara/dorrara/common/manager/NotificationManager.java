package com.dorrara.dorrara.common.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.enums.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Reads push payloads of the form {"data":{"t":code,"id":target,"url":link,...}} and opens the
 * screen a tapped push points to.
 */
public class NotificationManager {

    private static final String TAG = "NotificationManager";

    private static volatile NotificationManager instance;

    public static NotificationManager getInstance() {
        if (instance == null) {
            synchronized (NotificationManager.class) {
                if (instance == null) {
                    instance = new NotificationManager();
                }
            }
        }
        return instance;
    }

    private NotificationManager() {
    }

    /** The "data" object of the payload, or null when the payload is not such JSON. */
    private static JSONObject readData(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                // The data may arrive as a JSON string inside the wrapper.
                String text = json.optString("data", null);
                if (!TextUtils.isEmpty(text) && text.trim().startsWith("{")) {
                    data = new JSONObject(text);
                }
            }
            return data;
        } catch (JSONException e) {
            return null;
        }
    }

    public static NotificationType parseType(String payload) {
        JSONObject data = readData(payload);
        if (data == null) {
            return NotificationType.NOTIFICATION_DEFAULT;
        }
        int code = data.optInt("t", -1);
        if (code < 0) {
            code = data.optInt("type", 0);
        }
        return NotificationType.fromId(code);
    }

    /** Payloads without a readable data object are not shown. */
    public static boolean shouldSkip(String payload) {
        return readData(payload) == null;
    }

    /** False when the user has turned the app's notifications off in the system settings. */
    public static boolean isEnabled() {
        Context context = AppContext.getInstance().getContext();
        return context == null || NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The push data as JSON: each entry of the bundle becomes one string member. */
    public static String bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json.toString();
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                continue;
            }
            try {
                if (value instanceof Bundle) {
                    json.put(key, new JSONObject(bundleToJson((Bundle) value)));
                } else {
                    json.put(key, String.valueOf(value));
                }
            } catch (JSONException e) {
                LogManager.getInstance().logInfo("[" + TAG + "] bundleToJson: " + e.getMessage());
            }
        }
        return json.toString();
    }

    /** Opens the recipe, article, wiki, profile or link the tapped push points to. */
    public void handleNotification(Activity activity, String payload) {
        JSONObject data = readData(payload);
        if (activity == null || data == null) {
            return;
        }
        NotificationType type = parseType(payload);
        int id = data.optInt("id", data.optInt("relation_id", 0));
        String url = data.optString("url", "");
        WeakReference<Context> ref = new WeakReference<Context>(activity);
        ActivityJumpManager jumper = ActivityJumpManager.getInstance();
        LogManager.getInstance().logInfo("[" + TAG + "] handleNotification type=" + type + " id=" + id);
        switch (type) {
            case NOTIFICATION_RECIPE:
            case NOTIFICATION_LIKED:
            case NOTIFICATION_COOKBOOK:
            case NOTIFICATION_COOK_OVER:
            case NOTIFICATION_COMMENT:
            case NOTIFICATION_UPLOAD:
                if (id > 0) jumper.navigate(ref, TAG, "PreviewActivity", id);
                break;
            case NOTIFICATION_ARTICLE:
            case NOTIFICATION_CURATION:
                if (id > 0) jumper.navigate(ref, TAG, "CollectionActivity", id);
                break;
            case NOTIFICATION_WIKI:
                if (id > 0) jumper.navigate(ref, TAG, "WikiActivity", id);
                break;
            case NOTIFICATION_FOLLOW:
                int userId = data.optInt("user_id", id);
                if (userId > 0) jumper.navigate(ref, TAG, "ProfileActivity", userId);
                break;
            case NOTIFICATION_YOUTUBE:
            case NOTIFICATION_URL:
                if (!TextUtils.isEmpty(url)) jumper.navigate(ref, TAG, "website", url);
                break;
            case NOTIFICATION_OVEN:
            case NOTIFICATION_OVEN_ERROR:
                // Oven pushes are answered by ApplianceNotifier and the cooking screen.
                break;
            default:
                jumper.navigate(ref, TAG, "NotificationActivity");
                break;
        }
    }
}
