/*
 * Gives typed access to the view_tutorial_srcoll layout: a root RelativeLayout, a LinearLayout,
 * and TypefaceText views for the alert message, skip text and alert title.
 * TutorialScrollBindingImpl casts the resolved views into these final fields through the protected
 * constructor. The inflate helpers go through DataBindingUtil and honour the caller's parent and
 * attachToRoot.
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

public abstract class TutorialScrollBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TypefaceText alertMessage;
    public final LinearLayout scrollTipView;
    public final TypefaceText skipText;
    public final TypefaceText alertTitle;

    /**
     * The subclass must pass views in this exact order: root, message, scroll view, skip text,
     * title.
     */
    protected TutorialScrollBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , TypefaceText alertMessage
        , LinearLayout scrollTipView
        , TypefaceText skipText
        , TypefaceText alertTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.alertMessage = alertMessage;
        this.scrollTipView = scrollTipView;
        this.skipText = skipText;
        this.alertTitle = alertTitle;
    }
    public static TutorialScrollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TutorialScrollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.view_tutorial_srcoll, the resource name as it stands. With
        // attachToRoot true, the view is added to root during inflation.
        return (TutorialScrollBinding) DataBindingUtil.inflate(inflater, R.layout.view_tutorial_srcoll, root, attachToRoot, bindingComponent);
    }
}
