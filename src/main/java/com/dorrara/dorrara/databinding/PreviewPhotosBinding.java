/*
 * Exposes the views of the preview photos layout as public final fields and offers static inflate
 * methods for fragment_preview_photos. DataBindingUtil creates the concrete binding, whose
 * constructor passes the located views into the protected constructor here.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewPhotosBinding extends ViewDataBinding {

    /**
     * The field order does not follow the layout's slot order: the subclass passes slot 4 first
     * and slot 2 second. Any reordering here must be matched in the subclass's constructor call.
     */
    public final TypefaceText tvViewMore;
    public final TypefaceText tvViewAll;
    public final RecyclerView rvPhotos;
    public final TypefaceText tvSectionTitle;
    public final TypefaceText tvNoResult;


    /**
     * localFieldCount goes straight to ViewDataBinding; the concrete class passes 0.
     */
    protected PreviewPhotosBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TypefaceText tvViewMore
        , TypefaceText tvViewAll
        , RecyclerView rvPhotos
        , TypefaceText tvSectionTitle
        , TypefaceText tvNoResult
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvViewMore = tvViewMore;
        this.tvViewAll = tvViewAll;
        this.rvPhotos = rvPhotos;
        this.tvSectionTitle = tvSectionTitle;
        this.tvNoResult = tvNoResult;
    }

    /**
     * Delegates with the default DataBindingComponent, which may be null.
     */
    public static PreviewPhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PreviewPhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding class registered for this
        // layout id.
        return (PreviewPhotosBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_preview_photos, root, attachToRoot, bindingComponent);
    }
}
