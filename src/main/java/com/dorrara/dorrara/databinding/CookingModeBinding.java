/*
 * Abstract binding that exposes twelve views of a cooking-mode layout as public final fields, each
 * set once from the matching constructor argument; the subclass calling the constructor, such as
 * CookingModeBindingImpl, decides which mapped view lands in which field.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.core.customview.FixedTextureVideoView;
import com.dorrara.core.customview.TextImageButton;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class CookingModeBinding extends ViewDataBinding {

    /**
     * The bindings.
     */
    public final RelativeLayout rootLayout;
    public final ImageButton backButton;
    public final TextImageButton playButton;
    public final ImageView videoPreview;
    /**
     * Typed as a plain View, so any kind of view can be passed; CookingModeBindingImpl passes its
     * slot 2, the view with id recipeStepProgress.
     */
    public final View loadingView;
    public final RelativeLayout tutorialArea;
    public final LinearLayout stepTimerArea;
    public final TypefaceText tipText;
    public final RelativeLayout tipTextContainer;
    public final ImageView videoThumbnail;
    public final FixedTextureVideoView videoView;
    public final ViewPager viewPager;

    /**
     * Arguments are stored without checks, and localFieldCount is forwarded to ViewDataBinding;
     * the subclasses in this package pass 0 and observe no fields.
     */
    protected CookingModeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                RelativeLayout rootLayout, ImageButton backButton, TextImageButton playButton, ImageView videoPreview, View loadingView, RelativeLayout tutorialArea, LinearLayout stepTimerArea, TypefaceText tipText, RelativeLayout tipTextContainer, ImageView videoThumbnail, FixedTextureVideoView videoView, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.playButton = playButton;
        this.videoPreview = videoPreview;
        this.loadingView = loadingView;
        this.tutorialArea = tutorialArea;
        this.stepTimerArea = stepTimerArea;
        this.tipText = tipText;
        this.tipTextContainer = tipTextContainer;
        this.videoThumbnail = videoThumbnail;
        this.videoView = videoView;
        this.viewPager = viewPager;
    }



}
