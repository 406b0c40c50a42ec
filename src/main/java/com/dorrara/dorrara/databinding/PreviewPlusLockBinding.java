/*
 * Declares the two text view fields of the preview plus lock layout and the static inflate methods
 * for fragment_preview_plus_lock. The concrete binding supplies both views through the protected
 * constructor.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewPlusLockBinding extends ViewDataBinding {

    public final TypefaceText tvTitle;
    public final TypefaceText tvSubtitle;


    /**
     * The subclass passes slot 1 as tvTitle and slot 2 as tvSubtitle, in that order.
     */
    protected PreviewPlusLockBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TypefaceText tvTitle
        , TypefaceText tvSubtitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Uses the default DataBindingComponent, which may be null.
     */
    public static PreviewPlusLockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PreviewPlusLockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The returned object is the concrete binding that DataBindingUtil registers for this
        // layout.
        return (PreviewPlusLockBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_preview_plus_lock, root, attachToRoot, bindingComponent);
    }
}
