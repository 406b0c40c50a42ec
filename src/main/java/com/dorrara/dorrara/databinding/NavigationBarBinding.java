/*
 * Exposes four views of a bar layout (two ImageViews, the root RelativeLayout and a TypefaceText
 * title) as final fields. The protected constructor stores them once after ViewDataBinding records
 * the component, root and observed-field count, and NavigationBarBindingImpl supplies the views.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class NavigationBarBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final ImageView navShadow;
    public final RelativeLayout rootLayout;
    public final TypefaceText titleText;
    protected NavigationBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView closeButton, ImageView navShadow, RelativeLayout rootLayout, TypefaceText titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.navShadow = navShadow;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
