/*
 * Exposes the views of the element_homesrcoll_recipe layout, including a ParallaxImageView cover
 * and a recommend tag text, together with the HomeData model they display. Callers inflate the
 * layout through one of the two static methods, which differ only in whether the default
 * DataBindingComponent is used. They then hand a model to setHomeData, and the concrete class
 * schedules a rebind. The video icon is not exposed here, because the concrete class keeps it
 * private.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;
import com.dorrara.dorrara.view.parallaxrecycleview.ParallaxImageView;

public abstract class ElementHomeSrcollRecipeBinding extends ViewDataBinding {
    public final TypefaceText userName;
    public final ImageView userPhoto;
    public final RelativeLayout recipeRoot;
    public final ParallaxImageView coverImage;
    public final ProgressBar loadView;
    public final RelativeLayout recipeDetailArea;
    public final TypefaceText title;
    public final TypefaceText recommendTag;
    /**
     * This is the model read by the subclass when it rebinds. While it is null, the title and user
     * name get no model text and the video icon is hidden.
     */
    protected HomeData mHomeData;

    /**
     * The eight views arrive in a fixed order from the subclass and are kept as final public
     * fields, readable by anyone holding the binding.
     */
    protected ElementHomeSrcollRecipeBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TypefaceText userName
        , ImageView userPhoto
        , RelativeLayout recipeRoot
        , ParallaxImageView coverImage
        , ProgressBar loadView
        , RelativeLayout recipeDetailArea
        , TypefaceText title
        , TypefaceText recommendTag
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.recipeRoot = recipeRoot;
        this.coverImage = coverImage;
        this.loadView = loadView;
        this.recipeDetailArea = recipeDetailArea;
        this.title = title;
        this.recommendTag = recommendTag;
    }
    /**
     * The implementation stores the model and schedules a rebind rather than updating views
     * directly.
     */
    public abstract void  setHomeData(HomeData homeData);
    /**
     * Delegates to the four-argument overload with DataBindingUtil.getDefaultComponent().
     */
    public static ElementHomeSrcollRecipeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The returned binding already has its views located. Its first pass runs with a null model,
     * because no model has been set yet.
     */
    public static ElementHomeSrcollRecipeBinding inflate (LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ElementHomeSrcollRecipeBinding)DataBindingUtil.
            inflate(inflater, R.layout.element_homesrcoll_recipe, root, attachToRoot, bindingComponent);
    }

}
