/*
 * Gives typed access to the four views of the view_tutorial_leave layout: the root RelativeLayout,
 * a LinearLayout and two TypefaceText views for the alert button and message.
 * TutorialLeaveBindingImpl resolves the views and passes them to the protected constructor. The
 * inflate helpers pass the caller's parent and attach flag to DataBindingUtil.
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

public abstract class TutorialLeaveBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TypefaceText alertButton;
    public final LinearLayout scrollTipView;
    public final TypefaceText alertMessage;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields tracked.
     */
    protected TutorialLeaveBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , TypefaceText alertButton
        , LinearLayout scrollTipView
        , TypefaceText alertMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.alertButton = alertButton;
        this.scrollTipView = scrollTipView;
        this.alertMessage = alertMessage;
    }
    public static TutorialLeaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TutorialLeaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast works because DataBindingUtil returns the concrete binding for
        // view_tutorial_leave, and that binding subclasses this type.
        return (TutorialLeaveBinding) DataBindingUtil.inflate(inflater, R.layout.view_tutorial_leave, root, attachToRoot, bindingComponent);
    }
}
