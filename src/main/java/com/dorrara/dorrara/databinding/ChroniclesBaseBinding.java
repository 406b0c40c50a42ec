/*
 * Abstract data-binding base with no view fields of its own; subclasses pass the component, root
 * view and observable field count straight to ViewDataBinding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ChroniclesBaseBinding extends ViewDataBinding {

    protected ChroniclesBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
