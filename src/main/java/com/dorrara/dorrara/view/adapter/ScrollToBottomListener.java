/*
 * Calls `onScrollToBottom()` the first time the list scrolls downward. It does not check the
 * position, and the `triggered` flag stops any further calls because nothing here resets it.
 */
package com.dorrara.dorrara.view.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class ScrollToBottomListener extends RecyclerView.OnScrollListener {

    boolean triggered = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls (`dy < 0`) and layout passes with no movement (`dy == 0`) never trigger
        // the call.
        if (triggered || dy <= 0) {
            return;
        }

        triggered = true;
        onScrollToBottom();
    }

    public abstract void onScrollToBottom();
}
