/*
 * Abstract base that holds one text view, text, as a public final field, set by a subclass
 * constructor after the ViewDataBinding base is built.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TypefaceText text;

    protected SingleTextBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TypefaceText text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
}
