/*
 * Exposes the views of an ingredient preview row as public final fields: the ingredient name, the
 * unit, and a grocer block with container, icon, picture, name and price. Inflation goes through
 * DataBindingUtil with layout element_preview_ingredients, and the three-argument overload passes
 * the default DataBindingComponent to the four-argument one. The constructor stores the views
 * without touching them.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewIngredientsBinding extends ViewDataBinding {

    public final ConstraintLayout grocerContainer;
    public final ImageView grocerIcon;
    /**
     * grocerIcon and grocerPic are two separate image views in the grocer block; callers must keep
     * their constructor order when passing views.
     */
    public final ImageView grocerPic;
    public final TypefaceText grocerName;
    public final TypefaceText grocerPrice;
    public final TypefaceText ingredientName;
    public final TypefaceText unit;

    protected PreviewIngredientsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ConstraintLayout grocerContainer, ImageView grocerIcon, ImageView grocerPic, TypefaceText grocerName
        , TypefaceText grocerPrice, TypefaceText ingredientName, TypefaceText unit
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.grocerContainer = grocerContainer;
        this.grocerIcon = grocerIcon;
        this.grocerPic = grocerPic;
        this.grocerName = grocerName;
        this.grocerPrice = grocerPrice;
        this.ingredientName = ingredientName;
        this.unit = unit;
    }

    public static PreviewIngredientsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PreviewIngredientsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                    DataBindingComponent bindingComponent) {
        // The cast assumes element_preview_ingredients is bound to a subclass of this type.
        return (PreviewIngredientsBinding) DataBindingUtil.inflate(inflater, R.layout.element_preview_ingredients, root,
            attachToRoot, bindingComponent);
    }
}
