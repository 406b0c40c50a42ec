package com.iterable.iterableapi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Stand-in for IterableFirebaseMessagingService of the Iterable Android SDK 3.0 (not served by any
 * registry): shows the pushes that Iterable sent (those whose data carries Iterable's "itbl" key).
 * Tapping one opens the app's launch activity with the push data as extras.
 */
public class IterableFirebaseMessagingService {

    private static final String ITERABLE_DATA_KEY = "itbl";
    private static final String CHANNEL_ID = "iterable_channel";

    /** Returns true when the message was Iterable's and has been handled here. */
    public static boolean handleMessageReceived(Context context, RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (data == null || !data.containsKey(ITERABLE_DATA_KEY)) {
            return false;
        }
        String title = data.get("title");
        if (title == null) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }

        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open == null) {
            open = new Intent();
        }
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            open.putExtra(entry.getKey(), entry.getValue());
        }
        int id = (int) System.currentTimeMillis();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);

        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Iterable",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(iconOf(context))
                .setContentTitle(title)
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, flags));
        manager.notify(id, builder.build());
        return true;
    }

    /** The drawable named by IterableApi.setNotificationIcon, else the app's icon. */
    private static int iconOf(Context context) {
        String name = IterableApi.getInstance().getNotificationIcon();
        int icon = name == null ? 0
                : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return icon != 0 ? icon : context.getApplicationInfo().icon;
    }
}
