/*
 * Abstract binding that holds one TypefaceText for the serves-size text and forwards the
 * component, root and observable field count to ViewDataBinding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ServesSizeBaseBinding extends ViewDataBinding {

    public final TypefaceText servesSize;

    protected ServesSizeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TypefaceText servesSize) {
        super(bindingComponent, root, localFieldCount);
        this.servesSize = servesSize;
    }
}
