/*
 * Binds the filter pop-up: a root layout, an included navigation header and a pager. mapBindings
 * puts the header's own binding in slot 1 and the pager in slot 2, and PopupFilterBinding links
 * the header as a child. Refreshes set no values here. invalidateAll, hasPendingBindings and
 * executeBindings each pass through to the header, which writes its own texts.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.NoScrollViewPager;

public class FilterViewPagerBinding extends PopupFilterBinding {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The root's single include, navigation_filter_header, becomes the binding at slot 1.
        includes.setIncludes(0
                , new String[]{"navigation_filter_header"}
                , new int[]{1}
                , new int[]{R.layout.navigation_filter_header});
        // The pager is found by id at slot 2; together with the root and the include, that makes
        // three slots.
        viewIds.put(R.id.filterViewPager, 2);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public FilterViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private FilterViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This passes one local field to the base where the other bindings here pass zero. Slot 1
        // is cast to the header's base type, so any FilterNavigationBaseBinding subclass fits.
        super(bindingComponent, root, 1
                , (FilterNavigationBaseBinding) bindings[1]
                , (NoScrollViewPager) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets bit 0x2 rather than 0x1. It is enough to make hasPendingBindings report
            // true, and executeBindings tests no bit.
            dirtyFlags = 0x2L;
        }
        // Invalidating the header makes a full refresh reapply its subtitle and action text as
        // well.
        navigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone is enough to report true.
        if (navigationBar.hasPendingBindings()) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Running the header's pending bindings is the whole pass; the copied flags are only
        // cleared.
        executeBindingsOn(navigationBar);
    }
}
