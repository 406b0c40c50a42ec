/*
 * Exposes the views of a comment preview row as public final fields: a profile image, a star
 * container with five star images, and content, time and user-name labels. The inflate overloads
 * build it from layout element_preview_comment through DataBindingUtil, and the short form uses
 * the default DataBindingComponent. No field is declared for the root view; the implementing class
 * keeps its own reference.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewCommentBinding extends ViewDataBinding {

    public final ImageView profileImage;
    public final LinearLayout starsContainer;
    /**
     * Each star is its own field, so code that shows a rating must update each of the five views
     * separately.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final TypefaceText contentText;
    public final TypefaceText timeText;
    public final TypefaceText userName;

    protected PreviewCommentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView profileImage, LinearLayout starsContainer, ImageView star1, ImageView star2, ImageView star3
        , ImageView star4, ImageView star5, TypefaceText contentText, TypefaceText timeText, TypefaceText userName
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.profileImage = profileImage;
        this.starsContainer = starsContainer;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.contentText = contentText;
        this.timeText = timeText;
        this.userName = userName;
    }

    public static PreviewCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PreviewCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated row is added to root.
        return (PreviewCommentBinding) DataBindingUtil.inflate(inflater, R.layout.element_preview_comment, root,
            attachToRoot, bindingComponent);
    }
}
