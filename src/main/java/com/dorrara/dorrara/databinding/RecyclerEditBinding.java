/*
 * Abstract binding that holds a container layout, an edit text, an icon, a RecyclerView and a
 * title text for a layout that pairs an input with a list. It has no inflate helpers; a concrete
 * subclass locates the views and passes them in through the constructor.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class RecyclerEditBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TypefaceEditText editText;
    public final ImageView icon;
    public final RecyclerView recyclerView;
    public final TypefaceText title;

    /**
     * Parameter order differs from field order, so subclasses must cast in this sequence: list,
     * edit text, container, icon, title.
     */
    protected RecyclerEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TypefaceEditText editText, LinearLayout container, ImageView icon, TypefaceText title) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.editText = editText;
        this.container = container;
        this.icon = icon;
        this.title = title;
    }
}
