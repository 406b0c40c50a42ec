/*
 * Holds final references to a bookmark tutorial view's parts and offers static inflate methods
 * that build the binding for R.layout.view_tutorial_bookmark. These parts are a shade view, a tip
 * container, title, alert button and skip texts, and a RelativeLayout root. The three-argument
 * inflate fetches the default DataBindingComponent and delegates to the four-argument one.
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

public abstract class TutorialBookmarkBaseBinding extends ViewDataBinding {
    public final View blackShade;
    public final LinearLayout bookmarkTipView;
    public final TypefaceText titleText;
    public final TypefaceText alertButton;
    public final TypefaceText skipText;
    public final RelativeLayout rootLayout;


    /**
     * Parameters are stored by position, so subclasses must pass the shade first and the root
     * last.
     */
    protected TutorialBookmarkBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, View blackShade, LinearLayout bookmarkTipView, TypefaceText titleText,
                                          TypefaceText alertButton, TypefaceText skipText, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.blackShade = blackShade;
        this.bookmarkTipView = bookmarkTipView;
        this.titleText = titleText;
        this.alertButton = alertButton;
        this.skipText = skipText;
        this.rootLayout = rootLayout;
    }

    public static TutorialBookmarkBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TutorialBookmarkBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate returns the binding created for that layout; the cast assumes it
        // extends this type and throws ClassCastException otherwise.
        return (TutorialBookmarkBaseBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_tutorial_bookmark, root, attachToRoot, bindingComponent);
    }
}
