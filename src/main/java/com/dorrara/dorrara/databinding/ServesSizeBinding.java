/*
 * Serves-size binding that locates the size text by id and attaches itself to the root view. It
 * follows the same dirty-flag cycle as the other bindings, but its executeBindings only consumes
 * the flags and writes nothing. The text therefore keeps whatever the layout or the calling code
 * puts there.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class ServesSizeBinding extends ServesSizeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The size text has no binding tag, so it is found by its id and stored at index 1.
        sViewsWithIds.put(R.id.tv_serves_size, 1);
    }

    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ServesSizeBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root RelativeLayout at 0 and the size text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ServesSizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypefaceText) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root carries a binding tag to clear; the text found by id is left untouched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags here is what makes hasPendingBindings return false after the first
            // pass.
            mDirtyFlags = 0;
        }
    }
}
