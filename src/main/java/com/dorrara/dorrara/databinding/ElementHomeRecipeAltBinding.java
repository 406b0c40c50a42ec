/*
 * Stores the eight views of a recipe cell and a HomeData slot, so that a subclass can copy model
 * values into them. The subclass constructor hands over each view already found in the inflated
 * hierarchy, and this class only keeps those references as final public fields. It declares no
 * inflate helpers and no setter for the model.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ElementHomeRecipeAltBinding extends ViewDataBinding {
    public final TypefaceText userName;
    public final ImageView userPhoto;
    public final RelativeLayout recipeRoot;
    public final ImageView coverImage;
    public final ImageView videoIcon;
    public final ProgressBar loadView;
    public final LinearLayout recipeDetailArea;
    public final TypefaceText title;
    /**
     * This is the model the subclass reads during executeBindings. While it is null, the subclass
     * falls back to empty text and default visibilities.
     */
    protected HomeData mHomeData;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields to watch; the
     * subclass passes 0, so nothing is watched.
     */
    protected ElementHomeRecipeAltBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TypefaceText userName
        , ImageView userPhoto
        , RelativeLayout recipeRoot
        , ImageView coverImage
        , ImageView videoIcon
        , ProgressBar loadView
        , LinearLayout recipeDetailArea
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
}
