/*
 * Abstract base for the profile recipe cell that holds five views as public final fields: a card,
 * a cover image, a loading bar, a like container and a name text. The static inflate overloads
 * create R.layout.element_profile_recipe through DataBindingUtil and cast the result to this type.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ProfileRecipeBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView coverImage;
    public final ProgressBar loadingBar;
    public final RelativeLayout likeContainer;
    public final TypefaceText nameText;

    protected ProfileRecipeBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView coverImage
        , ProgressBar loadingBar
        , RelativeLayout likeContainer
        , TypefaceText nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.loadingBar = loadingBar;
        this.likeContainer = likeContainer;
        this.nameText = nameText;
    }
    public static ProfileRecipeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // Delegates using the default DataBindingComponent, which stays null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileRecipeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // If attachToRoot is false, the caller must add the returned binding's root view to a
        // parent itself.
        return (ProfileRecipeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.element_profile_recipe, root, attachToRoot, bindingComponent);
    }
}
