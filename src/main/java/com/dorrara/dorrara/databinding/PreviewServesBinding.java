/*
 * Declares the public view fields of the preview serves layout and the static inflate methods for
 * fragment_preview_serves. The concrete binding collects 21 views, containers, images, text views
 * and a divider, and passes them through the protected constructor in a fixed order. One further
 * bound text view is kept privately in the subclass and never appears here. Callers use these
 * fields to reach views by name, for example to set listeners or update counts.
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

public abstract class PreviewServesBinding extends ViewDataBinding {

    /**
     * The add and subtract image views sit inside rlServesContainer alongside tvServesNumber,
     * going by the field groupings the subclass passes in.
     */
    public final ImageView ivAdd;
    public final ImageView ivBrand;
    public final ImageView ivProfile;
    public final ImageView ivSubtract;
    public final LinearLayout llLike;
    /**
     * rlBrandContainer is a RelativeLayout even though the id it is mapped from carries an ll
     * prefix; code that casts it must use RelativeLayout.
     */
    public final RelativeLayout rlBrandContainer;

    public final LinearLayout llDescriptionContainer;

    public final LinearLayout llRecipeInfoContainer;

    /**
     * Typed as RelativeLayout, although the layout id it comes from uses an ll prefix, so callers
     * must not treat it as a LinearLayout.
     */
    public final RelativeLayout rlServesContainer;

    public final LinearLayout llServeTitle;

    public final LinearLayout llProfileContainer;

    public final RelativeLayout rlCostContainer;

    /**
     * The eight TypefaceText fields from tvLikes to tvUserInfo all receive string resources from
     * the subclass on each binding pass.
     */
    public final TypefaceText tvLikes;

    public final TypefaceText tvUserName;

    public final TypefaceText tvServesNumber;

    public final TypefaceText tvRecipeTitle;

    public final TypefaceText tvCoverInfo;

    public final TypefaceText tvLikesBottom;

    public final TypefaceText tvServesBottom;

    public final TypefaceText tvUserInfo;

    /**
     * A plain View, so only base View methods such as visibility apply to it.
     */
    public final View dividerView;



    /**
     * Twenty-one views follow the context arguments, and the subclass passes bindings-array slots
     * in exactly this order; adding or reordering a parameter means changing that call to match.
     */
    protected PreviewServesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivAdd
        , ImageView ivBrand
        , ImageView ivProfile
        , ImageView ivSubtract
        , LinearLayout llLike
        , RelativeLayout rlBrandContainer
        , LinearLayout llDescriptionContainer
        , LinearLayout llRecipeInfoContainer
        , RelativeLayout rlServesContainer
        , LinearLayout llServeTitle
        , LinearLayout llProfileContainer
        , RelativeLayout rlCostContainer
        , TypefaceText tvLikes
        , TypefaceText tvUserName
        , TypefaceText tvServesNumber
        , TypefaceText tvRecipeTitle
        , TypefaceText tvCoverInfo
        , TypefaceText tvLikesBottom
        , TypefaceText tvServesBottom
        , TypefaceText tvUserInfo
        , View dividerView
        ) {
        // localFieldCount comes in as 0 from the subclass, since no fields are observed.
        super(bindingComponent, root, localFieldCount);
        this.ivAdd = ivAdd;
        this.ivBrand = ivBrand;
        this.ivProfile = ivProfile;
        this.ivSubtract = ivSubtract;
        this.llLike = llLike;
        this.rlBrandContainer = rlBrandContainer;
        this.llDescriptionContainer = llDescriptionContainer;
        this.llRecipeInfoContainer = llRecipeInfoContainer;
        this.rlServesContainer = rlServesContainer;
        this.llServeTitle = llServeTitle;
        this.llProfileContainer = llProfileContainer;
        this.rlCostContainer = rlCostContainer;
        this.tvLikes = tvLikes;
        this.tvUserName = tvUserName;
        this.tvServesNumber = tvServesNumber;
        this.tvRecipeTitle = tvRecipeTitle;
        this.tvCoverInfo = tvCoverInfo;
        this.tvLikesBottom = tvLikesBottom;
        this.tvServesBottom = tvServesBottom;
        this.tvUserInfo = tvUserInfo;
        this.dividerView = dividerView;
    }

    /**
     * Delegates using the default DataBindingComponent, which may be null.
     */
    public static PreviewServesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PreviewServesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the caller attaches
        // the view.
        return (PreviewServesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_preview_serves, root, attachToRoot, bindingComponent);
    }
}
