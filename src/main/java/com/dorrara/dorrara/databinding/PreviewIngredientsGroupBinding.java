/*
 * Exposes the ingredient name and unit labels of an ingredient group row as public final fields,
 * and builds the binding from layout element_preview_ingredients_group through DataBindingUtil.
 * The short inflate overload passes the default DataBindingComponent to the long one, whose result
 * is cast to this type.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewIngredientsGroupBinding extends ViewDataBinding {

    public final TypefaceText ingredientName;
    public final TypefaceText unit;

    /**
     * Takes ingredientName before unit; the implementing class passes slots 2 and 1 in that order.
     */
    protected PreviewIngredientsGroupBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TypefaceText ingredientName, TypefaceText unit
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ingredientName = ingredientName;
        this.unit = unit;
    }

    public static PreviewIngredientsGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PreviewIngredientsGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                         DataBindingComponent bindingComponent) {
        return (PreviewIngredientsGroupBinding) DataBindingUtil.inflate(inflater, R.layout.element_preview_ingredients_group,
            root, attachToRoot, bindingComponent);
    }
}
