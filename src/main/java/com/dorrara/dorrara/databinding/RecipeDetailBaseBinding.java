/*
 * Gives screen code typed, lookup-free access to the recipe detail layout. The fields cover many
 * section containers, a preview image with its shade and tag image, a download progress bar, an
 * ObserveScrollView, a top bar view and two text views. A subclass finds these views in the
 * inflated tree and passes them positionally to the protected constructor. The constructor stores
 * each one in the field of the same name and forwards the root and observable-field count to
 * ViewDataBinding. No other logic runs here.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.ObserveScrollView;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class RecipeDetailBaseBinding extends ViewDataBinding {
    // views
    public final RelativeLayout bundleContainer;
    public final RelativeLayout contentContainer;
    /**
     * This is the only field the shown subclass writes text into, and it comes from a tagged view
     * rather than a resource ID.
     */
    public final TypefaceText overviewButton;
    public final RelativeLayout descriptionContainer;
    public final ProgressBar downloadProgressBar;
    public final RelativeLayout ingredientContainer;
    public final RelativeLayout mightLikeContainer;
    public final RelativeLayout overviewContainer;
    public final RelativeLayout plusContainer;
    public final RelativeLayout plusLockContainer;
    public final ImageView previewImage;
    public final ImageView previewImageShade;
    /**
     * Typed as ObserveScrollView, so callers can use that class's own members without casting.
     */
    public final ObserveScrollView previewScrollView;
    public final RelativeLayout recipeNoteContainer;
    public final RelativeLayout recipeNutritionContainer;
    public final RelativeLayout shoppingContainer;
    public final RelativeLayout stepOverviewContainer;
    public final ImageView tagImage;
    /**
     * Declared as a plain View, so code that needs a specific widget type must cast it.
     */
    public final View topBarView;
    public final TypefaceText modeChoiceText;
    public final RelativeLayout userCommentsContainer;
    public final RelativeLayout userPhotosContainer;

    /**
     * Takes twenty-two views in field order and forwards only root and localFieldCount to the
     * superclass. Many arguments share the RelativeLayout type, so passing two of them in swapped
     * order compiles but stores the wrong container.
     */
    protected RecipeDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout bundleContainer, RelativeLayout contentContainer, TypefaceText overviewButton, RelativeLayout descriptionContainer, ProgressBar downloadProgressBar, RelativeLayout ingredientContainer, RelativeLayout mightLikeContainer, RelativeLayout overviewContainer, RelativeLayout plusContainer, RelativeLayout plusLockContainer, ImageView previewImage, ImageView previewImageShade, ObserveScrollView previewScrollView, RelativeLayout recipeNoteContainer, RelativeLayout recipeNutritionContainer, RelativeLayout shoppingContainer, RelativeLayout stepOverviewContainer, ImageView tagImage, View topBarView, TypefaceText modeChoiceText, RelativeLayout userCommentsContainer, RelativeLayout userPhotosContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bundleContainer = bundleContainer;
        this.contentContainer = contentContainer;
        this.overviewButton = overviewButton;
        this.descriptionContainer = descriptionContainer;
        this.downloadProgressBar = downloadProgressBar;
        this.ingredientContainer = ingredientContainer;
        this.mightLikeContainer = mightLikeContainer;
        this.overviewContainer = overviewContainer;
        this.plusContainer = plusContainer;
        this.plusLockContainer = plusLockContainer;
        this.previewImage = previewImage;
        this.previewImageShade = previewImageShade;
        this.previewScrollView = previewScrollView;
        this.recipeNoteContainer = recipeNoteContainer;
        this.recipeNutritionContainer = recipeNutritionContainer;
        this.shoppingContainer = shoppingContainer;
        this.stepOverviewContainer = stepOverviewContainer;
        this.tagImage = tagImage;
        this.topBarView = topBarView;
        this.modeChoiceText = modeChoiceText;
        this.userCommentsContainer = userCommentsContainer;
        this.userPhotosContainer = userPhotosContainer;
    }


}
