/*
 * Holds final references to a cooking-function layout's views so subclasses and callers can reach
 * them without lookups. These views are a title, an OK button, two function texts, an ingredient
 * title and list, and the root layout. The constructor only stores what it is given, and the
 * subclass decides which mapped view fills each field.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class CookingFunctionBaseBinding extends ViewDataBinding {
    public final TypefaceText functionTitle;
    public final Button okButton;
    public final TypefaceText firstFunctionText;
    public final TypefaceText secondFunctionText;
    public final LinearLayout ingredientList;
    public final LinearLayout rootLayout;
    public final TypefaceText ingredientTitle;


    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields it tracks;
     * CookingFunctionBinding passes 0, so none are watched.
     */
    protected CookingFunctionBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TypefaceText functionTitle, Button okButton, TypefaceText firstFunctionText, TypefaceText secondFunctionText, LinearLayout ingredientList, LinearLayout rootLayout, TypefaceText ingredientTitle) {
        super(bindingComponent, root, localFieldCount);
        this.functionTitle = functionTitle;
        this.okButton = okButton;
        this.firstFunctionText = firstFunctionText;
        this.secondFunctionText = secondFunctionText;
        this.ingredientList = ingredientList;
        this.rootLayout = rootLayout;
        this.ingredientTitle = ingredientTitle;
    }
}
