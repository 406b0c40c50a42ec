/*
 * Holds the typed view references for the fragment_preview_bundle layout and offers static inflate
 * entry points; a subclass constructor fills the two final fields from the mapped views.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewBundleBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceText viewAllButton;
    @NonNull
    public final RecyclerView bundleList;
    protected PreviewBundleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TypefaceText viewAllButton
        , RecyclerView bundleList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewAllButton = viewAllButton;
        this.bundleList = bundleList;
    }
    @NonNull
    public static PreviewBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component registered with DataBindingUtil, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreviewBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on the library mapping this layout id to a PreviewBundleBinding
        // subclass; with a null root the view stays unattached whatever attachToRoot says.
        return (PreviewBundleBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_preview_bundle, root, attachToRoot, bindingComponent);
    }
}
