/*
 * Holds final references to a tutorial view's parts and offers static inflate methods for
 * R.layout.view_tutorial_built_timer. These parts are a shade view, a RelativeLayout root, skip,
 * message and title texts, and a tab container. TutorialAlertTimerBinding and
 * TutorialTimerAlertBinding both extend it with the same slot mapping.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class TutorialBuiltTimerBaseBinding extends ViewDataBinding {
    public final View blackShade;
    public final RelativeLayout rootLayout;
    public final TypefaceText skipText;
    public final LinearLayout tabCookView;
    public final TypefaceText messageText;
    public final TypefaceText titleText;


    /**
     * The parameter order differs from the bookmark base: root comes second and title last, so
     * subclasses must follow this list.
     */
    protected TutorialBuiltTimerBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, View blackShade, RelativeLayout rootLayout, TypefaceText skipText,
                                            LinearLayout tabCookView, TypefaceText messageText, TypefaceText titleText) {
        super(bindingComponent, root, localFieldCount);
        this.blackShade = blackShade;
        this.rootLayout = rootLayout;
        this.skipText = skipText;
        this.tabCookView = tabCookView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public static TutorialBuiltTimerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent so callers without their own component can
        // inflate.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TutorialBuiltTimerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the binding created for this layout extends this type; otherwise
        // ClassCastException is thrown.
        return (TutorialBuiltTimerBaseBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_tutorial_built_timer, root, attachToRoot, bindingComponent);
    }
}
