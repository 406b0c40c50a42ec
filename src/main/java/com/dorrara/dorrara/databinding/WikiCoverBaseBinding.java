/*
 * Holds the views of a wiki cover, namely the background and like images, dividers, loading
 * indicator and three texts, as public final references. A subclass resolves them and passes them
 * once through the protected constructor, and no values are bound here.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class WikiCoverBaseBinding extends ViewDataBinding {

    public final ImageView bgImage;
    public final View divider;
    public final View imageDeadline;
    public final TypefaceText likeLabel;
    public final ImageView likeImage;
    public final ProgressBar loadView;
    public final View titleDivider;
    public final TypefaceText titleText;
    public final TypefaceText typeText;

    /**
     * Three arguments share the plain View type and three share the TypefaceText type, so swapped
     * positions compile and silently trade fields.
     */
    protected WikiCoverBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView bgImage, View divider, View imageDeadline, TypefaceText likeLabel, ImageView likeImage, ProgressBar loadView, View titleDivider, TypefaceText titleText, TypefaceText typeText) {
        super(bindingComponent, root, localFieldCount);
        this.bgImage = bgImage;
        this.divider = divider;
        this.imageDeadline = imageDeadline;
        this.likeLabel = likeLabel;
        this.likeImage = likeImage;
        this.loadView = loadView;
        this.titleDivider = titleDivider;
        this.titleText = titleText;
        this.typeText = typeText;
    }
}
