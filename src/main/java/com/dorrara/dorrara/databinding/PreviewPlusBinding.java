/*
 * Declares the public view fields of the preview plus layout and the static inflate methods for
 * fragment_preview_plus. The concrete binding supplies all six views through the protected
 * constructor; none of them receives bound data.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewPlusBinding extends ViewDataBinding {

    /**
     * tvPreviewPlusLogo is an ImageView despite its tv prefix; tvContent and tvTitle are the only
     * text views.
     */
    public final ImageView ivIcon;
    public final ImageView ivPlus;
    public final RelativeLayout rlLogo;
    public final TypefaceText tvContent;
    public final ImageView tvPreviewPlusLogo;
    public final TypefaceText tvTitle;


    /**
     * The parameter order fixes which bindings-array slot the subclass passes in each position.
     */
    protected PreviewPlusBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivIcon
        , ImageView ivPlus
        , RelativeLayout rlLogo
        , TypefaceText tvContent
        , ImageView tvPreviewPlusLogo
        , TypefaceText tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.ivPlus = ivPlus;
        this.rlLogo = rlLogo;
        this.tvContent = tvContent;
        this.tvPreviewPlusLogo = tvPreviewPlusLogo;
        this.tvTitle = tvTitle;
    }

    /**
     * Falls back to the default DataBindingComponent.
     */
    public static PreviewPlusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PreviewPlusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is false, the caller must attach getRoot() itself.
        return (PreviewPlusBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_preview_plus, root, attachToRoot, bindingComponent);
    }
}
