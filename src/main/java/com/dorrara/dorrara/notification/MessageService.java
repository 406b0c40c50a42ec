/*
 * Receives Firebase push messages and turns them into system notifications. Each message is
 * counted for analytics, its data map is copied into a Bundle, and it is offered to Iterable
 * first; if Iterable takes it, nothing else happens. Otherwise a title and an alert are pulled
 * from the data, and only a non-empty title with an alert containing "{" is wrapped as {"data":
 * alert} and classified by NotificationManager.parseType. Oven types go to ApplianceNotifier and,
 * in debug mode, to EventBus instead of the status bar. Every other result goes to
 * showNotification, which builds the notification on the channel chosen by
 * NotificationChannelHelper.
 */
package com.dorrara.dorrara.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.orhanobut.logger.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.iterable.iterableapi.IterableFirebaseMessagingService;
import com.iterable.iterableapi.IterableApi;
import com.dorrara.core.BasicSdk;
import com.dorrara.core.event.appliances.AppliancesNotificationEvent;
import com.dorrara.core.manager.ApplianceNotifier;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.RecipeActivity;
import com.dorrara.dorrara.activity.SplashActivity;
import com.dorrara.dorrara.common.enums.NotificationType;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.common.manager.NotificationManager;
import com.dorrara.dorrara.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class MessageService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
        // Loads the channel name and id arrays that createChannel reads in showNotification on
        // Android O and later, so it must run before any message is handled.
        NotificationChannelHelper.getInstance().init(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Counted before the null checks, so every delivery is tracked, even one that is then
        // dropped.
        AnalyticsTracker.getInstance().trackPushReceived();
        if (message == null) {
            return;
        }
        LogManager.getInstance().logInfo("[MessageService.Class] [onMessageReceived] From: " + message.getFrom());
        Map<String, String> data = message.getData();
        if (data == null) {
            return;
        }

        // Built before the Iterable check. It later becomes the extras of the intent that opens
        // when the notification is tapped.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
            Logger.d("[MessageService.Class] Key: " + entry.getKey() + ", Value: " + entry.getValue());
        }
        // Set just before the handoff. When handleMessageReceived returns true, the message is
        // finished and nothing below runs.
        IterableApi.getInstance().setNotificationIcon("icon_notification");
        if (IterableFirebaseMessagingService.handleMessageReceived(this, message)) {
            return;
        }
        // When both "body" and "data" are present, "body" wins and "data" is ignored.
        String title = "", alert = "";
        if (data.containsKey("title")) {
            title = data.get("title");
        }
        if (data.containsKey("body")) {
            alert = data.get("body");//oven中有些消息是body
        } else if (data.containsKey("data")) {
            alert = data.get("data");//这只是消息有些消息是data
        }
        RemoteMessage.Notification notification = message.getNotification();//google play push的通知

        // A title from the data map takes precedence. The notification payload's title is used
        // only when the data gives none.
        if (CommonUtils.isEmpty(title) && notification != null) {
            title = notification.getTitle();
        }
        // Messages that fail this test are dropped without notice. For example, alert "hello" has
        // no brace and is ignored. An alert "{...}" becomes the payload {"data":{...}}, which is
        // what parseType and showNotification receive.
        if (!CommonUtils.isEmpty(title) && !CommonUtils.isEmpty(alert) && alert.contains("{")) {
            String payload = "{\"data\":" + alert + "}";
            boolean debugMode = BasicSdk.getInstance().getDebugMode();
            NotificationType notificationType = NotificationManager.parseType(payload);
            // Oven messages always reach ApplianceNotifier, in debug and release alike.
            if (isOvenNotification(notificationType)) {
                /** 本地通知 */
                ApplianceNotifier.getInstance().handleNotification(alert, title);
            }
            // In debug mode oven messages are posted as an AppliancesNotificationEvent and not
            // shown. In release they are both handled locally above and shown in the status bar.
            if (debugMode && isOvenNotification(notificationType)) {
                AppliancesNotificationEvent event = new AppliancesNotificationEvent(title, alert);
                EventBus.getDefault().post(event);
            } else {
                showNotification(payload, title, bundle, this);
            }
        }
    }

    /**
     * alert is the wrapped JSON payload, used for the skip check, the type and the tap intent.
     * subtitle is the visible text, while the title is always the app name. Nothing is shown when
     * notifications are disabled or shouldSkip accepts the payload.
     */
    public static void showNotification(String alert, String subtitle, Bundle bundle, Context context) {
        if (NotificationManager.isEnabled()) {
            if (NotificationManager.shouldSkip(alert)) {
                return;
            }
            NotificationType type = NotificationManager.parseType(alert);
            android.app.NotificationManager notificationManager =
                    (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder;
            // Android O and later need a channel id. createChannel registers the channel for this
            // type and returns its id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder = new NotificationCompat.Builder(context,
                        NotificationChannelHelper.getInstance().createChannel(notificationManager, type));
            } else {
                notificationBuilder = new NotificationCompat.Builder(context);
            }
            notificationBuilder.setSmallIcon(R.drawable.icon_notification)
                    .setContentTitle((CharSequence) context.getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(subtitle))
                    .setContentText((CharSequence) subtitle)
                    .setWhen(System.currentTimeMillis())
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setAutoCancel(true)
                    .setGroup("SIDE_CHEF_NOTIFICATION_GROUP");
            PendingIntent pendingIntent;
            // Oven notifications open through createLaunchIntent, and all others through
            // SplashActivity with the payload. Both use request code 0 with FLAG_UPDATE_CURRENT,
            // so a matching pending intent that already exists has its extras replaced.
            if (isOvenNotification(type)) {
                pendingIntent = createLaunchIntent(context, bundle);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0,
                        SplashActivity.createNotificationIntent(context, bundle, alert),
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notificationBuilder.setContentIntent(pendingIntent);
            // The id comes from the type, so a new notification of the same type replaces the
            // earlier one in the status bar.
            notificationManager.notify(NotificationManager.parseType(alert).getId(), notificationBuilder.build());
        } else {
            Logger.e("Warning. NotificationManager disabled!");
        }
    }

    private static boolean isOvenNotification(NotificationType type) {
        return type == NotificationType.NOTIFICATION_OVEN || type == NotificationType.NOTIFICATION_OVEN_ERROR;
    }

    /**
     * Builds a MAIN/LAUNCHER intent aimed at RecipeActivity, or at SplashActivity when BasicSdk
     * reports RecipeActivity unavailable. NEW_TASK with RESET_TASK_IF_NEEDED lets it start from a
     * service context and bring the app's task forward.
     */
    private static PendingIntent createLaunchIntent(Context context, Bundle bundle) {
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        launchIntent.addCategory("android.intent.category.LAUNCHER");

        // Open the recipe screen when available, otherwise the splash screen
        Class<?> targetClass = RecipeActivity.class;
        if (!BasicSdk.getInstance().hasActivity(targetClass)) {
            targetClass = SplashActivity.class;
        }
        launchIntent.setClass(context, targetClass);

        // Copy the push data to the launch intent
        launchIntent.putExtras(bundle);

        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }
}
