/*
 * Typed handle on the element_search_user layout. It exposes two TypefaceText views and a profile
 * ImageView, and provides static inflate helpers. Callers inflate through this type,
 * DataBindingUtil builds the binding registered for the layout, and the result is cast back here.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ElementSearchUserBinding extends ViewDataBinding {

    public final TypefaceText content;
    public final TypefaceText userName;
    public final ImageView userProfile;

    protected ElementSearchUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       TypefaceText content, TypefaceText userName, ImageView userProfile) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.userName = userName;
        this.userProfile = userProfile;
    }

    public static ElementSearchUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component registered on DataBindingUtil, which can be null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ElementSearchUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only if the binding DataBindingUtil builds for element_search_user is a
        // subclass of this type.
        return (ElementSearchUserBinding) DataBindingUtil.inflate(inflater, R.layout.element_search_user, root, attachToRoot, bindingComponent);
    }

}
