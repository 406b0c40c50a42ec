/*
 * Holds a single TypefaceText as a public final field; the constructor stores that view and passes
 * the component, root and field count to ViewDataBinding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class SimpleTextBinding extends ViewDataBinding {

    public final TypefaceText text;

    protected SimpleTextBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, TypefaceText text
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.text = text;
    }
}
