/*
 * Abstract binding that stores one TypefaceText for the wiki detail content and passes the rest of
 * its constructor arguments to ViewDataBinding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class WikiDetailBaseBinding extends ViewDataBinding {

    public final TypefaceText wikiContent;

    protected WikiDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TypefaceText wikiContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.wikiContent = wikiContent;
    }
}
