/*
 * Abstract base that keeps the unit and normal text views of an ingredients layout as public final
 * fields, set once by a subclass constructor after the ViewDataBinding base is built.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class IngredientsBinding extends ViewDataBinding {
    public final TypefaceText unitText;
    public final TypefaceText normalText;

    protected IngredientsBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TypefaceText unitText
        , TypefaceText normalText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unitText = unitText;
        this.normalText = normalText;
    }
}
