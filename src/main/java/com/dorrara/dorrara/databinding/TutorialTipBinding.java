/*
 * Gives typed access to a tutorial tip layout: a root RelativeLayout, a shade view, a LinearLayout
 * and four TypefaceText views, one of them tipHeading. TutorialTipBindingImpl resolves the views
 * and passes them into these final fields through the protected constructor. This class declares
 * no inflate helpers, so a binding is created by constructing the subclass with a root view.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class TutorialTipBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final View blackShade;
    public final TypefaceText confirmButton;
    public final LinearLayout scrollTipView;
    public final TypefaceText tipMainText;
    public final TypefaceText tipText;
    public final TypefaceText tipHeading;

    /**
     * The argument order (root, shade, button, scroll view, main text, tip text, heading) has to
     * match the casts in TutorialTipBindingImpl.
     */
    protected TutorialTipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , View blackShade
        , TypefaceText confirmButton
        , LinearLayout scrollTipView
        , TypefaceText tipMainText
        , TypefaceText tipText
        , TypefaceText tipHeading
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.blackShade = blackShade;
        this.confirmButton = confirmButton;
        this.scrollTipView = scrollTipView;
        this.tipMainText = tipMainText;
        this.tipText = tipText;
        this.tipHeading = tipHeading;
    }

}
