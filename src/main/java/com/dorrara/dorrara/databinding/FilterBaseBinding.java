/*
 * Exposes the filter bar's title text, content layout and action text as public final fields. All
 * three are filled once through the protected constructor, which passes the local field count on
 * to ViewDataBinding unchanged.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

abstract public class FilterBaseBinding extends ViewDataBinding {
    public final TypefaceText titleText;
    public final RelativeLayout contentLayout;
    public final TypefaceText actionText;

    protected FilterBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TypefaceText titleText
        , RelativeLayout contentLayout
        , TypefaceText actionText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.actionText = actionText;
    }

}
