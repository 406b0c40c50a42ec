/*
 * Binds the comments layout. Static tables map resource IDs and the included navigation_back
 * layout to slots in an array, and the public constructor has the library fill that array from the
 * inflated tree. The private constructor casts each slot into the matching base-class field.
 * Refresh state is one dirty-flag word guarded by a lock on this instance: invalidateAll sets it
 * and schedules a rebind, and executeBindings clears it and then runs the included bar's bindings.
 * No variables or observable fields are read, so a pass here only refreshes the bar.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class CommentsBinding extends CommentsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // The size 16 matches the slot count passed to mapBindings. The include inside the root,
        // slot 0, stores the navigation_back binding in slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(0, new String[]{"navigation_back"},
                new int[]{1}, new int[]{R.layout.navigation_back});
        // Slots 2 to 15 are views found by resource ID. Slot 0 is the root and slot 1 is the
        // included binding, so the two tables together cover all 16 slots.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.commentLists, 2);
        VIEW_IDS.put(R.id.noResultTip, 3);
        VIEW_IDS.put(R.id.commentArea, 4);
        VIEW_IDS.put(R.id.viewStarts, 5);
        VIEW_IDS.put(R.id.starsView, 6);
        VIEW_IDS.put(R.id.star1, 7);
        VIEW_IDS.put(R.id.star2, 8);
        VIEW_IDS.put(R.id.star3, 9);
        VIEW_IDS.put(R.id.star4, 10);
        VIEW_IDS.put(R.id.star5, 11);
        VIEW_IDS.put(R.id.divider, 12);
        VIEW_IDS.put(R.id.editComment, 13);
        VIEW_IDS.put(R.id.sendsComment, 14);
        VIEW_IDS.put(R.id.loading, 15);
    }

    // views
    private final RelativeLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    public CommentsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS
        ));
    }

    private CommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observable-field count. Each cast must match the view type in the
        // layout, or construction fails with a ClassCastException. The image in slot 14, found by
        // R.id.sendsComment, becomes sendComment.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[2]
                , (View) bindings[12]
                , (TypefaceEditText) bindings[13]
                , (ProgressBar) bindings[15]
                , (TypefaceText) bindings[3]
                , (ImageView) bindings[14]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[6]
                , (NavigationBarBinding) bindings[1]
                , (LinearLayout) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Once the root is held in a field, its mapping tag is cleared, and setRootTag then marks
        // the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. executeBindings never tests single bits, so 0x2
            // only serves as a nonzero marker.
            dirtyFlags = 0x2L;
        }
        // The included bar is invalidated as well, so a full refresh reaches both bindings.
        navigationBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that the writers use. The child check below runs
            // outside the lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (navigationBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable ID as handled and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. An invalidate that arrives after
        // this point sets them again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the included bar's pending bindings inside this pass.
        executeBindingsOn(navigationBack);
    }

}
