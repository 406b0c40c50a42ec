/*
 * Abstract base for a recipe ingredient row that holds a padding view and the name and unit text
 * views as public final fields. The inflate overloads create R.layout.element_recipe_ingredient
 * through DataBindingUtil and cast the result to this type.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class RecipeIngredientBinding extends ViewDataBinding {
    public final View paddingView;
    public final TypefaceText nameText;
    public final TypefaceText unitText;

    protected RecipeIngredientBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View paddingView
        , TypefaceText nameText
        , TypefaceText unitText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paddingView = paddingView;
        this.nameText = nameText;
        this.unitText = unitText;
    }
    public static RecipeIngredientBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecipeIngredientBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller attaches
        // the row later.
        return (RecipeIngredientBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.element_recipe_ingredient, root, attachToRoot, bindingComponent);
    }
}
