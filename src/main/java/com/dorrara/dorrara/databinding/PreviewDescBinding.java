/*
 * Holds typed view references for the fragment_preview_desc layout: brand and profile images, five
 * container layouts, five text views and a brand divider. Both inflate overloads end in
 * DataBindingUtil.inflate with that layout, and the returned subclass fills every final field
 * through the protected constructor. PreviewRecipeBindingImpl is one such subclass.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewDescBinding extends ViewDataBinding {
    @NonNull
    public final ImageView brandImage;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final LinearLayout likeContainer;
    @NonNull
    public final RelativeLayout brandContainer;
    @NonNull
    public final LinearLayout descriptionContainer;
    @NonNull
    public final LinearLayout recipeInfoContainer;
    @NonNull
    public final LinearLayout profileContainer;
    @NonNull
    public final TypefaceText userNameText;
    @NonNull
    public final TypefaceText likesText;
    @NonNull
    public final TypefaceText coverInfoText;
    @NonNull
    public final TypefaceText likesCountText;
    @NonNull
    public final TypefaceText userInfoText;
    /**
     * Typed as a plain View, unlike the other fields.
     */
    @NonNull
    public final View brandDivider;
    /**
     * Parameters are assigned one to one, so a subclass must pass the views in exactly this order;
     * several share a type, and a swap would still compile.
     */
    protected PreviewDescBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView brandImage
        , ImageView profileImage
        , LinearLayout likeContainer
        , RelativeLayout brandContainer
        , LinearLayout descriptionContainer
        , LinearLayout recipeInfoContainer
        , LinearLayout profileContainer
        , TypefaceText userNameText
        , TypefaceText likesText
        , TypefaceText coverInfoText
        , TypefaceText likesCountText
        , TypefaceText userInfoText
        , View brandDivider
    ) {
        // _localFieldCount tells the library how many observable fields to track, and the shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.brandImage = brandImage;
        this.profileImage = profileImage;
        this.likeContainer = likeContainer;
        this.brandContainer = brandContainer;
        this.descriptionContainer = descriptionContainer;
        this.recipeInfoContainer = recipeInfoContainer;
        this.profileContainer = profileContainer;
        this.userNameText = userNameText;
        this.likesText = likesText;
        this.coverInfoText = coverInfoText;
        this.likesCountText = likesCountText;
        this.userInfoText = userInfoText;
        this.brandDivider = brandDivider;
    }
    @NonNull
    public static PreviewDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on DataBindingUtil's default component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreviewDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes the library maps fragment_preview_desc to a PreviewDescBinding
        // subclass; a null root leaves the view unattached.
        return (PreviewDescBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_preview_desc, root, attachToRoot, bindingComponent);
    }
}
