/*
 * Binds a search results screen that also carries a no-result tip text. The constructor maps seven
 * slots and gives the tip, list, refresh wrapper, loading view and content layout to the base
 * holder. It keeps the coordinator root and the included navigation bar binding for itself. That
 * child is registered as contained, and each invalidate, pending check and rebind on this binding
 * is passed on to it, so the two stay in step. There are no variables or observed fields, so a
 * rebind only clears the dirty flag and runs the child.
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
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class SearchResultsWithTipBinding extends AbstractSearchResultsNoTipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            7);
    /**
     * R.id.noResultTip takes slot 6, the one slot this mapping adds. The count of 7 given to
     * mapBindings in the constructor is what leaves room for it.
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
        sViewsWithIds.put(R.id.noResultTip, 6);
    }

    private final CoordinatorLayout coordinatorLayout;
    private final FilterBaseBinding navigationSearchResults;
    private long mDirtyFlags = -1;

    public SearchResultsWithTipBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private SearchResultsWithTipBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the view the layout puts in that slot; for example, slot 6 must be
        // a TypefaceText or the cast throws ClassCastException.
        super(bindingComponent, view, 0
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TypefaceText) bindings[6]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
        );
        this.contentLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.navigationSearchResults = (FilterBaseBinding) bindings[2];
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
            // The child is checked only when this binding is clean, because a dirty parent already
            // answers true.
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
        this.executeBindingsOn(navigationSearchResults);
    }
}
