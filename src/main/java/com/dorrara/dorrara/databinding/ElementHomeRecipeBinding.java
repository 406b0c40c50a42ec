/*
 * Exposes the eight views of the element_home_recipe layout and the HomeData model that drives
 * them. Callers get an instance through inflate and then pass a model to setHomeData. The concrete
 * class records the change and schedules a rebind that copies model values into the views. Both
 * inflate overloads reach DataBindingUtil.inflate with R.layout.element_home_recipe, and the
 * shorter one uses the default DataBindingComponent.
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

public abstract class ElementHomeRecipeBinding extends ViewDataBinding {
    public final TypefaceText userName;
    public final ImageView userPhoto;
    public final RelativeLayout recipeRoot;
    public final ImageView coverImage;
    public final ImageView videoIcon;
    public final ProgressBar loadView;
    public final RelativeLayout recipeDetailArea;
    public final TypefaceText title;
    /**
     * This is the current model, read by the subclass during the rebind pass. While it is null the
     * texts are empty and the video icon is hidden.
     */
    protected HomeData mHomeData;

    /**
     * Views arrive in a fixed order from the subclass. localFieldCount goes to ViewDataBinding as
     * the number of watched observable fields.
     */
    protected ElementHomeRecipeBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TypefaceText userName
        , ImageView userPhoto
        , RelativeLayout recipeRoot
        , ImageView coverImage
        , ImageView videoIcon
        , ProgressBar loadView
        , RelativeLayout recipeDetailArea
        , TypefaceText title
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.recipeRoot = recipeRoot;
        this.coverImage = coverImage;
        this.videoIcon = videoIcon;
        this.loadView = loadView;
        this.recipeDetailArea = recipeDetailArea;
        this.title = title;
    }
    /**
     * The implementation stores the model and marks it dirty. The views change only when the
     * scheduled rebind runs, not inside this call.
     */
    public abstract void  setHomeData(HomeData homeData);
    public static ElementHomeRecipeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because DataBindingUtil builds the binding class registered for
     * R.layout.element_home_recipe.
     */
    public static ElementHomeRecipeBinding inflate (LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ElementHomeRecipeBinding)DataBindingUtil.
            inflate(inflater, R.layout.element_home_recipe, root, attachToRoot, bindingComponent);
    }

}
