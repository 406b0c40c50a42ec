/*
 * Gives typed access to the view_tutorial_start layout: two shade views, the root RelativeLayout,
 * a LinearLayout and TypefaceText views for the skip text, alert message and alert title.
 * TutorialStartBindingImpl resolves these views and passes them in through the protected
 * constructor. Every field is final and is set once. The inflate helpers give DataBindingUtil the
 * caller's parent and attach flag.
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

public abstract class TutorialStartBinding extends ViewDataBinding {
    public final View blackShade;
    /**
     * A second shade view, separate from blackShade, which the binding keeps as its own field.
     */
    public final View cookShade;
    public final RelativeLayout rootLayout;
    public final TypefaceText skipText;
    public final LinearLayout tabCookView;
    public final TypefaceText alertMessage;
    public final TypefaceText alertTitle;

    /**
     * Subclasses pass both shade views first, in the order blackShade, cookShade, then the root.
     */
    protected TutorialStartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View blackShade
        , View cookShade
        , RelativeLayout rootLayout
        , TypefaceText skipText
        , LinearLayout tabCookView
        , TypefaceText alertMessage
        , TypefaceText alertTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.blackShade = blackShade;
        this.cookShade = cookShade;
        this.rootLayout = rootLayout;
        this.skipText = skipText;
        this.tabCookView = tabCookView;
        this.alertMessage = alertMessage;
        this.alertTitle = alertTitle;
    }
    public static TutorialStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TutorialStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the TutorialStartBinding subclass for
        // view_tutorial_start.
        return (TutorialStartBinding) DataBindingUtil.inflate(inflater, R.layout.view_tutorial_start, root, attachToRoot, bindingComponent);
    }
}
