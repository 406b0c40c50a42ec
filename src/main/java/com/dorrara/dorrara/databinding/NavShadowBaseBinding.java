/*
 * Holds the shadowed navigation bar's icon and title text as public final fields, filled once by a
 * subclass through the protected constructor.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.dorrara.dorrara.view.fonts.TypefaceText;

abstract public class NavShadowBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TypefaceText titleText;

    protected NavShadowBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TypefaceText titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
    }

}
