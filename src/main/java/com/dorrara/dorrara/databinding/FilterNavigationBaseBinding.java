/*
 * Exposes the filter navigation header's left image plus its title, subtitle and action texts as
 * public final fields. Subclasses set them once through the protected constructor, and
 * PopupFilterBinding refers to the header through this type.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.dorrara.dorrara.view.fonts.TypefaceText;

abstract public class FilterNavigationBaseBinding extends ViewDataBinding {
    public final ImageView leftImage;
    public final TypefaceText titleText;
    public final TypefaceText subtitleText;
    public final TypefaceText actionText;

    protected FilterNavigationBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView leftImage
        , TypefaceText titleText
        , TypefaceText subtitleText
        , TypefaceText actionText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

}
