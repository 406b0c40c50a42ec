/*
 * Maps notification types to Android notification channels. init loads two parallel string arrays,
 * channel names and channel ids, from resources, where index i of one pairs with index i of the
 * other. createChannel picks an index from the type, registers that channel with default
 * importance and returns its id for the notification builder.
 */
package com.dorrara.dorrara.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.enums.NotificationType;

public class NotificationChannelHelper {

    /**
     * Static and shared by every caller. They stay null until init runs, so createChannel must
     * come after init.
     */
    private static String[] channelNames;
    private static String[] channelIds;


    private NotificationChannelHelper() {
    }

    /**
     * The holder class builds the single instance lazily, on the first getInstance call, with
     * class-loading thread safety.
     */
    private static class SingletonHolder {
        public static final NotificationChannelHelper instance = new NotificationChannelHelper();
    }

    public static NotificationChannelHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        channelNames = context.getResources().getStringArray(R.array.notification_setting);
        channelIds = context.getResources().getStringArray(R.array.notification_setting_id);
    }

    public String createChannel(NotificationManager notificationManager, NotificationType type) {
        // Index 4 is the fallback for any type not listed below, including the oven types.
        String channelName = channelNames[4];
        String channelId = channelIds[4];
        switch (type) {
            // Follow notifications use index 0. Cook-over, cookbook, like, comment and upload
            // share index 1. Recipe, curation, article, YouTube, wiki and URL share index 3.
            case NOTIFICATION_FOLLOW:
                channelName = channelNames[0];
                channelId = channelIds[0];
                break;
            case NOTIFICATION_COOK_OVER:
            case NOTIFICATION_COOKBOOK:
            case NOTIFICATION_LIKED:
            case NOTIFICATION_COMMENT:
            case NOTIFICATION_UPLOAD:
                channelName = channelNames[1];
                channelId = channelIds[1];
                break;
            case NOTIFICATION_RECIPE:
            case NOTIFICATION_CURATION:
            case NOTIFICATION_ARTICLE:
            case NOTIFICATION_YOUTUBE:
            case NOTIFICATION_WIKI:
            case NOTIFICATION_URL:
                channelName = channelNames[3];
                channelId = channelIds[3];
                break;
            default:
                break;
        }
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Runs on every notification. Creating a channel that already exists with the same id is
        // allowed, so repeated calls do not fail.
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
        notificationManager.createNotificationChannel(mChannel);
        return channelId;
    }
}
