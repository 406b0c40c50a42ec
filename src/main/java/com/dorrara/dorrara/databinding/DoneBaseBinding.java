/*
 * Holds the done bar's left and right text views as public final fields, each set once by a
 * subclass constructor; localFieldCount goes unchanged to ViewDataBinding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

abstract public class DoneBaseBinding extends ViewDataBinding {
    public final TypefaceText leftText;
    public final TypefaceText rightText;

    protected DoneBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TypefaceText leftText
        , TypefaceText rightText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
    }

}
