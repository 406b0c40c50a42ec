/*
 * Forwards a click to onSingleClick only if more than one second has passed since the last
 * forwarded click, which suppresses double taps.
 */
package com.dorrara.dorrara.view.adapter;

import android.view.View;

import java.util.Calendar;

/**
 * A  class that can be used as a {@link View.OnClickListener}.
 * 防止双击
 */

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater, so a tap exactly 1000 ms later is dropped.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            this.onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
