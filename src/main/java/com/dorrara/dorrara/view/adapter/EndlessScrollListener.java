/*
 * Triggers paging for a `RecyclerView` with a linear layout. Each scroll compares the item count,
 * the child count and the last visible position. After the adapter grows past the count seen last
 * time, the next time the end of the list is in view requests one more page. The `loading` flag
 * blocks repeats until new items arrive.
 */
package com.dorrara.dorrara.view.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;
    private boolean loading = true;
    private LinearLayoutManager layoutManager;

    int visibleCount;
    int totalCount;
    int lastVisibleItem;

    private int currentPage = 1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy){
        super.onScrolled(recyclerView, dx, dy);
        onPageScrolled(dx,dy);
        visibleCount = recyclerView.getChildCount();
        totalCount = layoutManager.getItemCount();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (loading) {
            // Loading is considered finished only once the item count has grown. If a load adds no
            // items, no further page is requested.
            if (totalCount > previousTotal) {
                loading = false;
                previousTotal = totalCount;
            }
        }

        // For example, with 20 items, 5 children attached and position 15 last visible, 20 - 5 ≤
        // 15 holds, so page 2 is requested.
        if (!loading && (totalCount - visibleCount) <= (lastVisibleItem)) {

            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);


    /**
     * Hook called on every scroll, before the paging check.
     */
    public void onPageScrolled(int dx, int dy) {
    }

}
