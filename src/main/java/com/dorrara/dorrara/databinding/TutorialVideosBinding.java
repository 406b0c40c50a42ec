/*
 * Declares the seven view references shared by the tutorial bindings that fill them, and offers
 * inflate helpers for the view_tutorial_videos layout. Subclasses resolve the views and pass them
 * once through the protected constructor, while the helpers leave the choice of concrete binding
 * to DataBindingUtil.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class TutorialVideosBinding extends ViewDataBinding {

    public final View blackShade;
    public final TypefaceText alertButton;
    public final android.widget.LinearLayout tabCookView;
    public final TypefaceText skipButton;
    public final TypefaceText titleText;
    public final TypefaceText messageText;
    public final RelativeLayout rootLayout;

    /**
     * Fields are filled in parameter order, and tabCookView takes whatever LinearLayout a subclass
     * maps to that position.
     */
    protected TutorialVideosBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View blackShade, com.dorrara.dorrara.view.fonts.TypefaceText alertButton, android.widget.LinearLayout tabCookView, com.dorrara.dorrara.view.fonts.TypefaceText skipButton, com.dorrara.dorrara.view.fonts.TypefaceText titleText, com.dorrara.dorrara.view.fonts.TypefaceText messageText, android.widget.RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.blackShade = blackShade;
        this.alertButton = alertButton;
        this.tabCookView = tabCookView;
        this.skipButton = skipButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
    }

    /**
     * Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one has
     * been set.
     */
    public static TutorialVideosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TutorialVideosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast requires the binding created for view_tutorial_videos to extend this class; any
        // other binding type would throw ClassCastException.
        return (TutorialVideosBinding)DataBindingUtil.inflate(inflater, R.layout.view_tutorial_videos, root, attachToRoot, bindingComponent);
    }
}
