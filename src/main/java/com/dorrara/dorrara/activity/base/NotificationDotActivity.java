/*
 * Base for screens that keep notification-dot state: onCreate opens the private preferences file
 * "Notification_Dot" and keeps one editor for subclasses to write to. showVideoContainer needs a
 * layout that contains video_container.
 */
package com.dorrara.dorrara.activity.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrara.dorrara.R;

/**
 * Base Activity for notification dot system
 * Persist the state of the notification
 */

public class NotificationDotActivity extends BaseActivity {

    // SharePreferences for notification dot;
    protected SharedPreferences notificationPrefs;
    /**
     * Created once in onCreate; edits persist only after a subclass calls apply or commit on it.
     */
    protected SharedPreferences.Editor notificationEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationPrefs = getSharedPreferences("Notification_Dot", MODE_PRIVATE);
        notificationEditor = notificationPrefs.edit();
    }

    protected void showVideoContainer() {
        ((FrameLayout) findViewById(R.id.video_container)).setVisibility(View.VISIBLE);
    }
}
