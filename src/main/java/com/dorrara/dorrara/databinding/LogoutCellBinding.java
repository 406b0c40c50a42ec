/*
 * Binds a cell with one title and two dividers and puts the Setting_Logout string into the title.
 * mapBindings finds all three views by tag because sViewsWithIds is null. The private constructor
 * stores the views through LogoutCellBindingBase, clears their tags and marks the binding dirty.
 * executeBindings swaps the dirty flags for zero under the instance lock and writes the title only
 * when bit 0 was set.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class LogoutCellBinding extends LogoutCellBindingBase {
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

    public LogoutCellBinding(DataBindingComponent bindingComponent, View[] roots) {
        // A size of 3 covers tagged slots 0 to 2: bindings[1] becomes the title, bindings[2] the
        // top divider and bindings[0] the other divider.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LogoutCellBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (View) bindings[2]
            , (View) bindings[0]
            );
        this.logoutTitle.setTag(null);
        this.logoutDividerTop.setTag(null);
        this.logoutDivider.setTag(null);
        setRootTag(roots);
        // This leaves mDirtyFlags at 0x1, so the title text is written by the first
        // executeBindings pass, not here.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    // The string is looked up through the title view's own Resources, so the
                    // binding needs no stored Context.
                    TextViewHelper.setText((TextView) this.logoutTitle, logoutTitle.getResources().getString(R.string.Setting_Logout));
        }
    }

}
