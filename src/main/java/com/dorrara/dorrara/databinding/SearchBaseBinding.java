/*
 * Holds the search bar's back button and search input as public final fields, set once through the
 * protected constructor by a subclass.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;

import com.dorrara.dorrara.view.fonts.TypefaceEditText;

abstract public class SearchBaseBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final TypefaceEditText searchInput;

    protected SearchBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageButton backButton
        , TypefaceEditText searchInput
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.searchInput = searchInput;
    }

}
