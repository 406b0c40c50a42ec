/*
 * Holds typed references to the views of the preview overview layout and offers static inflate
 * entry points for it. The inflate overloads go through DataBindingUtil, which creates the
 * concrete binding for fragment_preview_overview. That binding's constructor hands each located
 * view to the protected constructor here. Callers then read the public final fields instead of
 * calling findViewById.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewOverviewBinding extends ViewDataBinding {

    /**
     * Every field is final and assigned once in the constructor, so each keeps pointing at the
     * same view for the binding's whole lifetime.
     */
    public final ImageView ivBottomIcon;
    public final ImageView ivPreviewVideo;
    public final LinearLayout llStars;
    public final RelativeLayout rlRecipeTextShadow;
    /**
     * The five stars are separate fields rather than an array, so code that walks them must name
     * star1 through star5 one by one.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final TypefaceText tvCoverTime;
    public final TypefaceText tvPreviewPlus;
    public final TypefaceText tvTitle;


    /**
     * localFieldCount is passed to ViewDataBinding unchanged; the concrete subclass passes 0
     * because it observes no fields. The parameter order here fixes which array slot each subclass
     * must pass in each position.
     */
    protected PreviewOverviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivBottomIcon
        , ImageView ivPreviewVideo
        , LinearLayout llStars
        , RelativeLayout rlRecipeTextShadow
        , ImageView star1
        , ImageView star2
        , ImageView star3
        , ImageView star4
        , ImageView star5
        , TypefaceText tvCoverTime
        , TypefaceText tvPreviewPlus
        , TypefaceText tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBottomIcon = ivBottomIcon;
        this.ivPreviewVideo = ivPreviewVideo;
        this.llStars = llStars;
        this.rlRecipeTextShadow = rlRecipeTextShadow;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.tvCoverTime = tvCoverTime;
        this.tvPreviewPlus = tvPreviewPlus;
        this.tvTitle = tvTitle;
    }

    /**
     * This overload falls back to DataBindingUtil's default component, which can be null if the
     * app never set one.
     */
    public static PreviewOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PreviewOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // add getRoot() to a parent itself.
        return (PreviewOverviewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_preview_overview, root, attachToRoot, bindingComponent);
    }
}
