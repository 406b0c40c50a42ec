/*
 * Binds a search results screen: a coordinator root, and a content layout holding an included
 * navigation bar, a pull-to-refresh wrapper, a result list and a loading indicator. The
 * constructor fills a six-slot array and passes four of the views to the base holder. It keeps the
 * root and the included bar's binding privately and registers that binding as a contained child.
 * Invalidation, pending checks and rebinding are each forwarded to the child, so the navigation
 * bar refreshes in step with the screen.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;

public class SearchResultsFragmentBinding extends AbstractSearchResultsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            6);
    /**
     * Ids map to slots 3 to 5. Slots 0 and 1, the coordinator and the content layout, have no
     * entry here, and the included bar takes slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1
                , new String[]{"navigation_search_results"}
                , new int[]{2}
                , new int[]{R.layout.navigation_search_results});
        sViewsWithIds.put(R.id.srlFresh, 3);
        sViewsWithIds.put(R.id.searchResultsList, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
    }

    private final CoordinatorLayout coordinatorLayout;
    private final FilterBaseBinding navigationSearchResults;
    private long mDirtyFlags = -1;

    public SearchResultsFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private SearchResultsFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
        );
        // contentLayout is already set by the base constructor, so it can be used here; slot 1
        // must hold a view or this call throws NullPointerException.
        this.contentLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.navigationSearchResults = (FilterBaseBinding) bindings[2];
        // Registering the child ties it to this binding, so a rebind that the child requests is
        // routed through this one.
        this.setContainedBinding(navigationSearchResults);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        navigationSearchResults.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationSearchResults.hasPendingBindings()) {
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
        // The child's bindings run after this binding's flags are cleared; this binding has no
        // views of its own to update.
        this.executeBindingsOn(navigationSearchResults);
    }
}
