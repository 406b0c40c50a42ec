/*
 * Abstract base for the profile cookbook cell that holds seven views as public final fields: a
 * card, a cover image, two containers and three text views. The static inflate overloads create
 * R.layout.element_profile_cookbook through DataBindingUtil and cast the result to this type, so
 * the layout must map to a subclass of it.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ProfileCookbookBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView coverImage;
    public final RelativeLayout cookbookContainer;
    public final RelativeLayout createContainer;
    public final TypefaceText recipeCountText;
    public final TypefaceText nameText;
    public final TypefaceText addNewText;

    protected ProfileCookbookBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView coverImage
        , RelativeLayout cookbookContainer
        , RelativeLayout createContainer
        , TypefaceText recipeCountText
        , TypefaceText nameText
        , TypefaceText addNewText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.cookbookContainer = cookbookContainer;
        this.createContainer = createContainer;
        this.recipeCountText = recipeCountText;
        this.nameText = nameText;
        this.addNewText = addNewText;
    }
    public static ProfileCookbookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // Passes on the default DataBindingComponent, which is null unless one was registered with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileCookbookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated card is added to root right away or only gets
        // root's layout parameters.
        return (ProfileCookbookBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.element_profile_cookbook, root, attachToRoot, bindingComponent);
    }
}
