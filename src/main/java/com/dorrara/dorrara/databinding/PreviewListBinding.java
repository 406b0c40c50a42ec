/*
 * Holds typed references to a title text and a MeasuredListView for the fragment_preview_list
 * layout, with inflate entry points that return the subclass that fills them.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.MeasuredListView;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewListBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceText titleText;
    /**
     * A MeasuredListView, not a RecyclerView as in the bundle and comments preview bindings.
     */
    @NonNull
    public final MeasuredListView listView;
    protected PreviewListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TypefaceText titleText
        , MeasuredListView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.listView = listView;
    }
    @NonNull
    public static PreviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only while this layout id maps to a PreviewListBinding subclass; a null
        // root leaves the view detached.
        return (PreviewListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_preview_list, root, attachToRoot, bindingComponent);
    }
}
