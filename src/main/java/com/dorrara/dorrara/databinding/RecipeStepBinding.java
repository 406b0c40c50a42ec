/*
 * Holds eight views of a step screen as public final fields, shared by
 * RecipeStepTutorialBindingImpl and RecipeStepVideoBindingImpl. Each subclass passes the views it
 * found to the protected constructor after ViewDataBinding records the component, root and
 * observed-field count. The tutorial subclass passes null for videoView and the video subclass
 * passes null for tutorialView, so code using this type must check which of those two is present.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class RecipeStepBinding extends ViewDataBinding {
    public final RelativeLayout progressView;
    public final ImageView recipeStepImage;
    public final TypefaceText titleText;
    public final RelativeLayout tutorialView;
    public final RelativeLayout contentContainer;
    public final ImageView tipButton;
    public final RelativeLayout tipButtonContainer;
    public final VideoView videoView;
    /**
     * Arguments are stored in parameter order. Three RelativeLayouts and two ImageViews share
     * types, so a misordered call still compiles.
     */
    protected RecipeStepBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout progressView, ImageView recipeStepImage, TypefaceText titleText,
        RelativeLayout tutorialView, RelativeLayout contentContainer, ImageView tipButton,
        RelativeLayout tipButtonContainer, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.recipeStepImage = recipeStepImage;
        this.titleText = titleText;
        this.tutorialView = tutorialView;
        this.contentContainer = contentContainer;
        this.tipButton = tipButton;
        this.tipButtonContainer = tipButtonContainer;
        this.videoView = videoView;
    }
}
