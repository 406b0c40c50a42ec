/*
 * RecyclerView scroll listener whose two overrides only delegate to the base class, giving
 * subclasses a ready base on which to override just one callback.
 */
package com.dorrara.dorrara.view.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Description : RecyclerView Scroll Listener
 */

public class EmptyScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
