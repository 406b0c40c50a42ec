/*
 * Holds the four views of the element_home_recipe_bb layout and creates bindings for it through
 * DataBindingUtil. Both inflate overloads end in the same DataBindingUtil.inflate call, and the
 * shorter one supplies the default DataBindingComponent. The result is cast to this type, since
 * the framework builds the binding registered for that layout.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ElementHomeRecipeBbBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView coverImage;
    public final ProgressBar loadView;
    public final TypefaceText title;

    /**
     * Only stores the views handed over by the subclass; localFieldCount is passed on to
     * ViewDataBinding.
     */
    protected ElementHomeRecipeBbBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RelativeLayout container
        , ImageView coverImage
        , ProgressBar loadView
        , TypefaceText title
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
        this.coverImage = coverImage;
        this.loadView = loadView;
        this.title = title;
    }
    /**
     * Uses DataBindingUtil.getDefaultComponent(), which is null unless the app set one through
     * DataBindingUtil.setDefaultComponent.
     */
    public static ElementHomeRecipeBbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root supplies the layout params for the inflated view, and when attachToRoot is true it also
     * becomes that view's parent.
     */
    public static ElementHomeRecipeBbBinding inflate (LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ElementHomeRecipeBbBinding)DataBindingUtil.
            inflate(inflater, R.layout.element_home_recipe_bb, root, attachToRoot, bindingComponent);
    }

}
