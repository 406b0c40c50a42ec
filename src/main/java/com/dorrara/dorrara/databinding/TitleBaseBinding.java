/*
 * Holds a title bar's single title text as a public final field, set once by a subclass through
 * the protected constructor.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

abstract public class TitleBaseBinding extends ViewDataBinding {
    public final TypefaceText titleText;

    protected TitleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TypefaceText titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
