/*
 * Calls onLoadMore on a scroll state change when the adapter's last item is completely visible and
 * isLoading is false. isLoading is public and is never changed in this class, so its owner must
 * toggle it to suppress repeated loads.
 */
package com.dorrara.dorrara.view.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Description : Scroll Listener
 */

public abstract class EndlessLinearScrollListener extends RecyclerView.OnScrollListener {
    public boolean isLoading = false;
    private LinearLayoutManager layoutManager;

    public EndlessLinearScrollListener() {

    }

    public EndlessLinearScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // For example, with 20 items this fires only when item 19 is fully shown.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && !isLoading) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
