/*
 * Declares handles for a filter item variant with a choose-button image, a title and two dividers,
 * and inflates element_filter_item_null into a typed binding. The constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding, then stores each view as a final
 * field, so the handles cannot be swapped later. Callers obtain an instance through one of the two
 * inflate overloads.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class FilterItemNullBinding extends ViewDataBinding {
    // views
    public final ImageView chooseButton;
    public final TypefaceText titleText;
    public final View longDivider;
    public final RelativeLayout rootLayout;
    public final View shortDivider;

    protected FilterItemNullBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView chooseButton
        , TypefaceText titleText
        , View longDivider
        , RelativeLayout rootLayout
        , View shortDivider
        ) {
            super(bindingComponent, root, localFieldCount);
            this.chooseButton = chooseButton;
            this.titleText = titleText;
            this.longDivider = longDivider;
            this.rootLayout = rootLayout;
            this.shortDivider = shortDivider;
    }

    public static FilterItemNullBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FilterItemNullBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil creates for element_filter_item_null, typed as
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.element_filter_item_null, root, attachToRoot, bindingComponent);
    }
}
