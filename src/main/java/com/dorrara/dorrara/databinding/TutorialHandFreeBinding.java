/*
 * Gives typed access to the views of the view_tutorial_hand_free layout: a shade view, a root
 * RelativeLayout, a Space, a LinearLayout and four TypefaceText views. TutorialHandFreeBindingImpl
 * and TutorialHandFreeAltBindingImpl both extend it and fill every field through the protected
 * constructor. The inflate helpers route through DataBindingUtil with the parent and attach flag
 * the caller supplies. Every field is final and is set once, at construction.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class TutorialHandFreeBinding extends ViewDataBinding {
    public final View blackShade;
    public final TypefaceText alertButton;
    public final RelativeLayout rootLayout;
    public final TypefaceText skipText;
    /**
     * Holds the view whose layout id is space.
     */
    public final Space spaceView;
    public final LinearLayout tabCookView;
    public final TypefaceText alertMessage;
    public final TypefaceText alertTitle;

    /**
     * The parameter order here sets the argument order that both subclasses use when they pass in
     * their cast slots.
     */
    protected TutorialHandFreeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View blackShade
        , TypefaceText alertButton
        , RelativeLayout rootLayout
        , TypefaceText skipText
        , Space spaceView
        , LinearLayout tabCookView
        , TypefaceText alertMessage
        , TypefaceText alertTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.blackShade = blackShade;
        this.alertButton = alertButton;
        this.rootLayout = rootLayout;
        this.skipText = skipText;
        this.spaceView = spaceView;
        this.tabCookView = tabCookView;
        this.alertMessage = alertMessage;
        this.alertTitle = alertTitle;
    }
    public static TutorialHandFreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TutorialHandFreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Unlike TutorialEndBinding, this passes the caller's parent and attachToRoot through, so
        // the root can take layout params from the parent and can be attached at once.
        return (TutorialHandFreeBinding) DataBindingUtil.inflate(inflater, R.layout.view_tutorial_hand_free, root, attachToRoot, bindingComponent);
    }
}
