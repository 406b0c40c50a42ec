/*
 * Holds the single tip text view of the element_wiki_tip layout and inflates that layout with an
 * explicit component.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class WikiTipBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceText tip;
    protected WikiTipBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TypefaceText tip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tip = tip;
    }
    @NonNull
    public static WikiTipBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Always inflates without a parent and unattached, so the caller must add the returned
        // root to a container itself.
        return (WikiTipBinding)DataBindingUtil.inflate(inflater, R.layout.element_wiki_tip, null, false, bindingComponent);
    }
}
