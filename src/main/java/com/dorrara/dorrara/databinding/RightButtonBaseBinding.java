/*
 * Holds the right-button bar's icon and title text as public final fields, set once when a
 * subclass calls the protected constructor.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.dorrara.dorrara.view.fonts.TypefaceText;

abstract public class RightButtonBaseBinding extends ViewDataBinding {
    public final ImageView rightIcon;
    public final TypefaceText titleText;

    protected RightButtonBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView rightIcon
        , TypefaceText titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

}
