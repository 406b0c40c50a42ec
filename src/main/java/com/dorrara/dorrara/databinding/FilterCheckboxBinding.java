/*
 * Declares the view handles for a filter checkbox row and inflates element_filter_checkbox into a
 * typed binding. The checkbox is held as an ImageView and the divider as a plain View. A subclass
 * supplies the views to the constructor, which forwards the binding component, root and field
 * count to ViewDataBinding before storing them.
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

public abstract class FilterCheckboxBinding extends ViewDataBinding {
    // views
    public final ImageView checkbox;
    public final RelativeLayout rootLayout;
    public final TypefaceText titleText;
    public final View shortDivider;

    protected FilterCheckboxBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView checkbox
        , RelativeLayout rootLayout
        , TypefaceText titleText
        , View shortDivider
        ) {
            super(bindingComponent, root, localFieldCount);
            this.checkbox = checkbox;
            this.rootLayout = rootLayout;
            this.titleText = titleText;
            this.shortDivider = shortDivider;
    }

    public static FilterCheckboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FilterCheckboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Creates the binding that DataBindingUtil maps to element_filter_checkbox and returns it
        // as this type.
        return DataBindingUtil.inflate(inflater, R.layout.element_filter_checkbox, root, attachToRoot, bindingComponent);
    }
}
