/*
 * Gives typed access to the view_tutorial_start_timers layout: a shade view, the root
 * RelativeLayout, a LinearLayout and TypefaceText views for the alert button, skip text, message
 * and title. A subclass supplies the resolved views through the protected constructor, and each
 * view is stored in a final field. The inflate helpers route through DataBindingUtil using the
 * caller's parent and attachToRoot.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class TutorialStartTimersBinding extends ViewDataBinding {
    public final View blackShade;
    public final TypefaceText alertButton;
    public final RelativeLayout rootLayout;
    public final TypefaceText skipText;
    public final LinearLayout tabCookView;
    public final TypefaceText alertMessage;
    public final TypefaceText alertTitle;

    /**
     * The parameter order is blackShade, alertButton, rootLayout, then the rest; callers must pass
     * views in that order.
     */
    protected TutorialStartTimersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View blackShade
        , TypefaceText alertButton
        , RelativeLayout rootLayout
        , TypefaceText skipText
        , LinearLayout tabCookView
        , TypefaceText alertMessage
        , TypefaceText alertTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.blackShade = blackShade;
        this.alertButton = alertButton;
        this.rootLayout = rootLayout;
        this.skipText = skipText;
        this.tabCookView = tabCookView;
        this.alertMessage = alertMessage;
        this.alertTitle = alertTitle;
    }
    public static TutorialStartTimersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the DataBindingComponent set as the default in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TutorialStartTimersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot false and a non-null root, the parent only supplies layout params; the
        // caller attaches the view.
        return (TutorialStartTimersBinding) DataBindingUtil.inflate(inflater, R.layout.view_tutorial_start_timers, root, attachToRoot, bindingComponent);
    }
}
