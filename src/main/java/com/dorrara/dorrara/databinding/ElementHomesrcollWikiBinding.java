/*
 * Holds the views of an article cell as public final fields: a relative root, a parallax cover
 * image, a progress bar, a divider and two text labels. It also offers the inflate entry points
 * that build it. Both inflate overloads go through DataBindingUtil.inflate with layout
 * element_homesrcoll_wiki, and the three-argument form supplies the default DataBindingComponent.
 * The returned object is the implementing binding, cast to this type.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;
import com.dorrara.dorrara.view.parallaxrecycleview.ParallaxImageView;

public abstract class ElementHomesrcollWikiBinding extends ViewDataBinding {

    public final ParallaxImageView coverImage;
    public final ProgressBar loadProgress;
    public final View titleDivider;
    public final TypefaceText titleText;
    public final TypefaceText typeName;
    public final RelativeLayout rootLayout;

    protected ElementHomesrcollWikiBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RelativeLayout rootLayout, ParallaxImageView coverImage, ProgressBar loadProgress, View titleDivider
        , TypefaceText titleText, TypefaceText typeName
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.coverImage = coverImage;
        this.loadProgress = loadProgress;
        this.rootLayout = rootLayout;
        this.titleDivider = titleDivider;
        this.titleText = titleText;
        this.typeName = typeName;
    }

    /**
     * Convenience form for callers with no custom DataBindingComponent; it delegates to the
     * four-argument overload.
     */
    public static ElementHomesrcollWikiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ElementHomesrcollWikiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                       DataBindingComponent bindingComponent) {
        // The cast relies on element_homesrcoll_wiki being bound to a subclass of this type; when
        // attachToRoot is true, the inflated view is added to root.
        return (ElementHomesrcollWikiBinding) DataBindingUtil.inflate(inflater, R.layout.element_homesrcoll_wiki, root,
            attachToRoot, bindingComponent);
    }
}
