/*
 * Holds final references to a RelativeLayout root and a RecyclerView for a binding subclass; the
 * constructor only stores them and passes the observable field count on to ViewDataBinding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;


    protected RecyclerBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
