/*
 * Abstract binding that holds a header and a footer binding as public fields and registers each
 * with setContainedBinding in its constructor, making them child bindings of this one; a subclass
 * supplies both along with the root view.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ContentLayoutBinding extends ViewDataBinding {

    /**
     * The bindings.
     */
    public final SearchBaseBinding2 headerBinding;
    public final SearchBaseBinding footerBinding;

    protected ContentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                SearchBaseBinding2 headerBinding, SearchBaseBinding footerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        setContainedBinding(headerBinding);
        this.footerBinding = footerBinding;
        setContainedBinding(footerBinding);
    }



}
