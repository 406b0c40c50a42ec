/*
 * Exposes an ImageView and a TypefaceText title as final fields, stored once by the protected
 * constructor after ViewDataBinding records the component, root and observed-field count.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class SimpleTitleBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TypefaceText titleText;
    protected SimpleTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, TypefaceText titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
    }
}
