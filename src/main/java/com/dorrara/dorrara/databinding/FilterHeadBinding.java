/*
 * Declares handles for a filter section header, a title text inside a root RelativeLayout, and
 * inflates element_filter_head into a typed binding. The constructor first forwards the binding
 * component, root and field count to ViewDataBinding, then fixes both views.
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

public abstract class FilterHeadBinding extends ViewDataBinding {
    // views
    public final TypefaceText sectionTitle;
    public final RelativeLayout rootLayout;

    protected FilterHeadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TypefaceText sectionTitle
        , RelativeLayout rootLayout
        ) {
            super(bindingComponent, root, localFieldCount);
            this.sectionTitle = sectionTitle;
            this.rootLayout = rootLayout;
    }

    public static FilterHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FilterHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.element_filter_head, root, attachToRoot, bindingComponent);
    }
}
