/*
 * Holds the five views of the element_home_wiki layout: a container, a cover image, a divider and
 * two text views for a related item's title and type. Instances come from the three inflate
 * methods, which all funnel into DataBindingUtil.inflate with R.layout.element_home_wiki. They
 * differ in whether a parent and an attach flag are given and whether the default
 * DataBindingComponent is used. No model variable is declared, so the binding only carries views.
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

public abstract class ElementHomeWikiBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView coverImage;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View titleDivider;
    public final TypefaceText relatedTitle;
    public final TypefaceText relatedType;

    /**
     * Only stores the views passed by the subclass; localFieldCount goes to ViewDataBinding.
     */
    protected ElementHomeWikiBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RelativeLayout container
        , ImageView coverImage
        , View titleDivider
        , TypefaceText relatedTitle
        , TypefaceText relatedType
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
        this.coverImage = coverImage;
        this.titleDivider = titleDivider;
        this.relatedTitle = relatedTitle;
        this.relatedType = relatedType;
    }
    /**
     * Delegates with DataBindingUtil.getDefaultComponent().
     */
    public static ElementHomeWikiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root supplies the layout params, and with attachToRoot true it also becomes the parent of
     * the inflated view.
     */
    public static ElementHomeWikiBinding inflate (LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ElementHomeWikiBinding)DataBindingUtil.
            inflate(inflater, R.layout.element_home_wiki, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the view gets no layout params from a
     * parent and the caller must add it to a hierarchy.
     */
    public static ElementHomeWikiBinding inflate (LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ElementHomeWikiBinding)DataBindingUtil.
            inflate(inflater, R.layout.element_home_wiki, null, false, bindingComponent);
    }
}
