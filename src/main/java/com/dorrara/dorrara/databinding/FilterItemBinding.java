/*
 * Declares handles for a filter list item with title and subtitle texts and two dividers, and
 * inflates element_filter_item into a typed binding. The dividers are held as plain Views. A
 * subclass locates the views and passes them, with the binding component and observed-field count,
 * to the constructor, which forwards the first three arguments to ViewDataBinding and stores the
 * views.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class FilterItemBinding extends ViewDataBinding {
    // views
    public final TypefaceText subtitleText;
    public final TypefaceText titleText;
    public final View longDivider;
    public final RelativeLayout rootLayout;
    public final View shortDivider;

    protected FilterItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TypefaceText subtitleText
        , TypefaceText titleText
        , View longDivider
        , RelativeLayout rootLayout
        , View shortDivider
        ) {
            super(bindingComponent, root, localFieldCount);
            this.subtitleText = subtitleText;
            this.titleText = titleText;
            this.longDivider = longDivider;
            this.rootLayout = rootLayout;
            this.shortDivider = shortDivider;
    }

    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil creates for element_filter_item.
        return DataBindingUtil.inflate(inflater, R.layout.element_filter_item, root, attachToRoot, bindingComponent);
    }
}
