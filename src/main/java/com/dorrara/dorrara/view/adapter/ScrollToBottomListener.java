package com.dorrara.dorrara.view.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onScrollToBottom on the first downward scroll (dy > 0), whatever the list position.
 * triggered is never cleared here, so it fires once per instance.
 */
public abstract class ScrollToBottomListener extends RecyclerView.n {

    boolean triggered = false;

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        if (triggered || dy <= 0) {
            return;
        }

        triggered = true;
        onScrollToBottom();
    }

    public abstract void onScrollToBottom();
}
