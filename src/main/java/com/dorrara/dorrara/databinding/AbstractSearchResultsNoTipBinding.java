/*
 * Holds a search results screen's views, including a text view for a no-result tip, as five final
 * fields. A subclass constructor sets them once, and in the argument order the tip sits between
 * the content container and the list.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class AbstractSearchResultsNoTipBinding extends ViewDataBinding {

    public final ProgressBar loadingView;
    public final RelativeLayout contentLayout;
    public final TypefaceText noResultTip;
    public final RecyclerView searchResultsList;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Every parameter has a different view type, so the compiler rejects a swapped argument; a
     * wrong view in the subclass's array fails at its cast instead.
     */
    protected AbstractSearchResultsNoTipBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
            , ProgressBar loadingView
            , RelativeLayout contentLayout
            , TypefaceText noResultTip
            , RecyclerView searchResultsList
            , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.noResultTip = noResultTip;
        this.searchResultsList = searchResultsList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
