/*
 * Base type for bindings of the filter pop-up, holding its navigation header binding and its
 * pager. The constructor links the header as a child binding, so header rebinds pass through the
 * subclass. The static inflate creates the layout popup_filter and returns its binding as this
 * type.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.NoScrollViewPager;

abstract public class PopupFilterBinding extends ViewDataBinding {
    public final FilterNavigationBaseBinding navigationBar;
    public final NoScrollViewPager filterPager;

    protected PopupFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FilterNavigationBaseBinding navigationBar
        , NoScrollViewPager filterPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.navigationBar = navigationBar;
        // The header is linked before the pager is stored; the subclass later relies on this link
        // when it forwards refreshes to navigationBar.
        setContainedBinding(this.navigationBar);
        this.filterPager = filterPager;
    }

    public static PopupFilterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is not attached to any parent, so the caller must add the root itself. The cast
        // holds only if the binding made for popup_filter extends this class.
        return (PopupFilterBinding)DataBindingUtil.inflate(inflater, R.layout.popup_filter, null, false, bindingComponent);
    }
}
