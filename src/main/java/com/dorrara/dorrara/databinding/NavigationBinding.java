/*
 * Binds a navigation layout whose root holds a RecyclerView, found by id recipeList, and an
 * included cookbooks layout that has its own binding. The constructor maps three slots, passes the
 * root and list up to RecyclerBaseBinding and registers the included binding as its child.
 * Invalidation, pending checks and bind passes are then forwarded to that child, since this layout
 * sets no values itself.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dorrara.dorrara.R;

public class NavigationBinding extends RecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in the view at slot 0, uses layout navigation_cookbooks, and its
        // binding is stored at slot 1.
        sIncludes.setIncludes(0, new String[] {"navigation_cookbooks"}, new int[] {1}, new int[] {com.dorrara.dorrara.R.layout.navigation_cookbooks});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipeList, 2);
    }
    private long mDirtyFlags = -1L;
    private final SimpleTitleBinding navigationCookbooks;

    public NavigationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.support.v7.widget.RecyclerView) bindings[2]
                );
        this.rootLayout.setTag(null);
        this.navigationCookbooks = (SimpleTitleBinding) bindings[1];
        // Making this binding the child's container routes the child's rebind requests through
        // this binding, so both bind in one pass.
        setContainedBinding(this.navigationCookbooks);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        navigationCookbooks.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with work pending counts as pending here too.
        if (navigationCookbooks.hasPendingBindings()) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no values of its own to set, so the pass only runs the included
        // binding's pending work.
        executeBindingsOn(navigationCookbooks);
    }
}
