/*
 * Declares the view handles and variables of a recipe row in a cookbook detail list, and leaves it
 * to a subclass to carry the variables to the views. The constructor only stores the views it is
 * given, including the SwipeLayout that holds the row. showActions and recipe are protected so the
 * implementing class can read the last values when it rebinds. Callers set data through
 * setShowActions and setRecipe, which the subclass must implement.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.core.bean.cookbook.CookBookDetailRecipeItem;
import com.dorrara.core.customview.swipelayout.SwipeLayout;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class CookBookDetailItemBinding extends ViewDataBinding {

    public final TypefaceText ownerName;
    public final ImageView ownerAvatar;
    public final RelativeLayout contentLayout;
    public final View itemClickArea;
    public final ImageView coverImage;
    public final ProgressBar loadProgress;
    public final SwipeLayout swipeLayout;
    public final LinearLayout recipeDetailArea;
    public final TypefaceText recipeName;
    /**
     * Hold the last values passed to the setters; the implementing class turns a null recipe into
     * null name texts.
     */
    protected boolean showActions;
    protected CookBookDetailRecipeItem recipe;

    protected CookBookDetailItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TypefaceText ownerName, ImageView ownerAvatar, RelativeLayout contentLayout, View itemClickArea
        , ImageView coverImage, ProgressBar loadProgress, SwipeLayout swipeLayout, LinearLayout recipeDetailArea
        , TypefaceText recipeName
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ownerName = ownerName;
        this.ownerAvatar = ownerAvatar;
        this.contentLayout = contentLayout;
        this.itemClickArea = itemClickArea;
        this.coverImage = coverImage;
        this.loadProgress = loadProgress;
        this.swipeLayout = swipeLayout;
        this.recipeDetailArea = recipeDetailArea;
        this.recipeName = recipeName;
    }

    public abstract void setShowActions(boolean showActions);

    public abstract void setRecipe(CookBookDetailRecipeItem recipe);

}
