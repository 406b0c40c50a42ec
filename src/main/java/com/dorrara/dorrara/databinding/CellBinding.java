/*
 * Binds a three-view cell layout. The public constructor asks mapBindings to find the views, and
 * the private one passes them to CellBindingBase, clears their tags and marks the binding dirty.
 * Dirty state lives in mDirtyFlags and is guarded by the instance lock: invalidateAll sets bit 0
 * and requests a rebind, and executeBindings later takes and clears the flags without writing to
 * any view.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class CellBinding extends CellBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0 set means the bindings have to be executed again
    private long mDirtyFlags = -1L;


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public CellBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Three slots are used, and all three views are found by their tags because sViewsWithIds
        // is null; bindings[1] becomes the title and bindings[2] and [0] the top and bottom
        // dividers.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private CellBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (View) bindings[2]
            , (View) bindings[0]
            );
        this.titleText.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        setRootTag(roots);
        invalidateAll();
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
        // Reading and zeroing under the same lock as invalidateAll means a concurrent invalidation
        // is either taken by this pass or left pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
