/*
 * Abstract binding that exposes a container, a RecyclerView, and title and subtitle texts as
 * public final fields, each stored unchanged from the constructor argument a subclass passes;
 * localFieldCount goes straight to ViewDataBinding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PageLayoutBinding extends ViewDataBinding {

    /**
     * The bindings.
     */
    public final RelativeLayout container;
    public final RecyclerView recyclerView;
    public final TypefaceText titleText;
    public final TypefaceText subtitleText;

    /**
     * Arguments are not checked, so a null passed in stays null in its field.
     */
    protected PageLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                RelativeLayout container, RecyclerView recyclerView, TypefaceText titleText, TypefaceText subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }



}
