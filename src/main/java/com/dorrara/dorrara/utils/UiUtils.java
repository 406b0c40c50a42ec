/*
 * Static helpers for Android views: they put strings into TextViews and pick each view's
 * visibility, show or hide views, dismiss the soft keyboard, size a view to the activity's content
 * area, and post a "Timer Done" notification that opens SplashActivity. The three text setters
 * share one rule: empty content hides the view only when keepLayout is false and the view is
 * currently VISIBLE. Nothing here holds state, so the methods can be called in any order.
 */
package com.dorrara.dorrara.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.activity.SplashActivity;

import java.util.Locale;

public class UiUtils {

    /**
     * Content containing the substring "null" anywhere, e.g. "nullable" or "annulled", gets blank
     * text and keeps its current visibility, so a view that is GONE stays GONE.
     */
    public static void setTextOrHide(TextView textView, String content, boolean keepLayout) {
        if (textView == null) return;
        if (CommonUtils.isEmptyString(content)) {
            if (!keepLayout) {
                // Only a VISIBLE view is switched to GONE, so an INVISIBLE one stays INVISIBLE.
                if (textView.getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.GONE);
                }
            }
        } else {
            if (content.contains("null")) {
                textView.setText("");
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(content);
            }
        }
    }

    /**
     * Same branches as setTextOrHide, but the shown text is upper-cased with toUpperCase() and no
     * locale argument, so the device default locale applies.
     */
    public static void setUpperTextOrHide(TextView textView, String content, boolean keepLayout) {
        if (textView == null) return;
        if (CommonUtils.isEmptyString(content)) {
            if (!keepLayout) {
                if (textView.getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.GONE);
                }
            }
        } else {
            if (content.contains("null")) {
                textView.setText("");
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(content.toUpperCase());
            }
        }
    }

    public static void setHtmlText(TextView textView, String content, boolean keepLayout) {
        if (textView == null) return;
        // Hiding needs all three conditions; otherwise empty or null content still reaches the
        // lines below, which set empty text and link handling.
        if (CommonUtils.isEmptyString(content) && !keepLayout && textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.GONE);
            return;
        }
        // A null content is parsed as an empty string.
        textView.setText(Html.fromHtml(content == null ? "" : content));
        textView.setClickable(true);
        // LinkMovementMethod lets anchors in the parsed HTML respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setTextOrHide(TextView textView, String content) {
        // Keeps the layout, so empty content never hides the view; it only leaves the old text in
        // place.
        setTextOrHide(textView, content, true);
    }

    public static void setVisibilityState(View view, boolean visible, boolean useGone) {
        if (view == null) return;
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // useGone picks GONE, which frees the layout space, or INVISIBLE, which keeps it; a
            // view that is not VISIBLE is left untouched.
            if (view.getVisibility() == View.VISIBLE) {
                if (useGone) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * @brief Hide keyboard
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null)
            currentFocus = new View(activity);
        inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * Sizes the view to the content area minus the top and bottom nav bars and the default margin.
     */
    public static void fitToContentArea(Activity activity, View view) {
        View contentView = activity.getWindow().findViewById(android.R.id.content);
        // Sizes come from the live content view, so they read 0 before the first layout pass.
        // Example with assumed sizes: content 1000px high, bars 56px each and a 16px margin give
        // 1000 - 56 - 56 - 16 = 872px.
        int width = contentView.getWidth();
        int height = contentView.getHeight() - AppContext.getInstance().getContext().getResources()
                .getDimensionPixelSize(R.dimen.nav_top_bar_height)
                - AppContext.getInstance().getContext().getResources()
                .getDimensionPixelSize(R.dimen.nav_bottom_bar_height) - AppContext.getInstance().getContext()
                .getResources().getDimensionPixelSize(R.dimen.margin_default);

        // RelativeLayout.LayoutParams fits only a view whose parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        view.setLayoutParams(layoutParams);
    }

    public static void showTimerNotification(Context context) {
        String appName = ResourceUtils.getString(R.string.app_name).toUpperCase(Locale.getDefault());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon_notification).setContentTitle((CharSequence) appName).setStyle(new NotificationCompat.BigTextStyle().bigText("Timer Done"))
                .setContentText((CharSequence) "Timer Done").setWhen(System.currentTimeMillis()).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true).setGroup("Nothing");
        // A MAIN/LAUNCHER intent with RESET_TASK_IF_NEEDED and NEW_TASK starts SplashActivity the
        // way a launcher icon tap would.
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClass(context, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent and
        // updates it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            Notification notification = builder.build();
            // Setting sound after build() replaces the default ringtone given to the builder with
            // a resource URI in the app's own package.
            notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131755035");
            // The fixed id 1000 makes each call replace the previous timer notification instead of
            // adding another.
            notificationManager.notify(1000, notification);
        } catch (Exception e) {
            // A failure to build or post is only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }
}
