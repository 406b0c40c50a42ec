/*
 * Abstract base for the profile like cell that holds seven views as public final fields: a card, a
 * divider, a cover image, a type container, a like container and two text views. The inflate
 * overloads create R.layout.element_profile_like through DataBindingUtil, optionally with a
 * caller-supplied DataBindingComponent, and cast the result to this type.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ProfileLikeBinding extends ViewDataBinding {
    public final CardView cardView;
    public final View divider;
    public final ImageView coverImage;
    public final LinearLayout typeContainer;
    public final RelativeLayout likeContainer;
    public final TypefaceText nameText;
    public final TypefaceText titleText;

    protected ProfileLikeBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , View divider
        , ImageView coverImage
        , LinearLayout typeContainer
        , RelativeLayout likeContainer
        , TypefaceText nameText
        , TypefaceText titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.divider = divider;
        this.coverImage = coverImage;
        this.typeContainer = typeContainer;
        this.likeContainer = likeContainer;
        this.nameText = nameText;
        this.titleText = titleText;
    }
    public static ProfileLikeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // Without a component argument, the one registered as the DataBindingUtil default is used,
        // and it may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileLikeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only if the layout's generated binding extends this class.
        return (ProfileLikeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.element_profile_like, root, attachToRoot, bindingComponent);
    }
}
