/*
 * Binds a search screen made of a coordinator root, a content layout and two included sub-layouts.
 * The parent class holds those sub-layouts as child bindings, read here as headerBinding and
 * footerBinding. The constructor resolves four slots, passes slots 2 and 3 up as those children
 * and clears the tags of the two local views. invalidateAll, hasPendingBindings and
 * executeBindings each forward to both children, so the pair rebinds together with this binding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;

public class SearchFragmentBinding extends ContentLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            4);
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorLayout;
    private final RelativeLayout contentLayout;
    private long mDirtyFlags = -1;

    public SearchFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SearchFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 passed up is the local field count, unlike the 0 that the sibling screens pass;
        // onFieldChange here still returns false for every field.
        super(bindingComponent, view, 2
                , (SearchBaseBinding2) bindings[2]
                , (SearchBaseBinding) bindings[3]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        // Both included layouts sit inside the view in slot 1, the content layout.
        // view_search_content fills slot 2 and navigation_search fills slot 3, which matches the
        // casts the constructor makes.
        sIncludes.setIncludes(1
                , new String[]{"view_search_content", "navigation_search"}
                , new int[]{2, 3}
                , new int[]{R.layout.view_search_content, R.layout.navigation_search});
        //views without ids
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This class sets 0x4L where the sibling screens set 0x1L. executeBindings never tests
            // any bit, so for hasPendingBindings only the fact that the value is non-zero matters.
            mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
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
            mDirtyFlags = 0;
        }
        this.executeBindingsOn(headerBinding);
        this.executeBindingsOn(footerBinding);
    }
}
