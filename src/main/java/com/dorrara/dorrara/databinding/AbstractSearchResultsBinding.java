/*
 * Exposes the loading indicator, content container, result list and pull-to-refresh wrapper of a
 * search results screen as final fields. A subclass constructor fills them once from views it
 * resolved out of its layout.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public abstract class AbstractSearchResultsBinding extends ViewDataBinding {

    public final ProgressBar loadingView;
    public final RelativeLayout contentLayout;
    public final RecyclerView searchResultsList;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Arguments arrive in declaration order, and the subclass decides which resolved view fills
     * each slot. A view of the wrong type fails at the subclass's cast with ClassCastException
     * before this runs.
     */
    protected AbstractSearchResultsBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
            , ProgressBar loadingView
            , RelativeLayout contentLayout
            , RecyclerView searchResultsList
            , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.searchResultsList = searchResultsList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
