package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Exposes two nested bindings, a header and a footer, and no views of its own.
 */
public abstract class ContentLayoutBinding extends ViewDataBinding {

    /**
     * The bindings.
     */
    public final NavigationTopBarBinding headerBinding;
    public final FooterBarBinding footerBinding;

    protected ContentLayoutBinding(android.databinding.d bindingComponent, View root, int localFieldCount,
                NavigationTopBarBinding headerBinding, FooterBarBinding footerBinding) {
        // Each nested binding is stored, then passed to b, header first; both fields are final.
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        b(headerBinding);
        this.footerBinding = footerBinding;
        b(footerBinding);
    }



}
