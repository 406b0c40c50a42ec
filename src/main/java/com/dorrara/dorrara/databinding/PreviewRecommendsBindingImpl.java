/*
 * Binds the recommends layout onto the PreviewListBinding type. mapBindings fills four slots: slot
 * 0 is the root, slots 1 and 2 are tagged text views, and slot 3 is the list view found by id.
 * Slot 2 and the list are handed to the parent constructor, while slot 1 stays in a private field
 * of this class. On each dirty pass, executeBindings sets the parent's titleText and the private
 * section title from string resources.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class PreviewRecommendsBindingImpl extends PreviewListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the measured list view is matched by id, to slot 3; both text views carry binding
        // tags instead.
        sViewsWithIds.put(R.id.mlv_preview_recommends, 3);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;
    /**
     * Held privately because the parent type exposes no field for slot 1; outside code cannot
     * reach this view through the binding.
     */
    private final TypefaceText tvSectionTitle;

    public PreviewRecommendsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 4 covers slots 0 to 3, with the list view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PreviewRecommendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's constructor takes slot 2 as a TypefaceText and slot 3 as a
        // MeasuredListView, in that order.
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (com.dorrara.dorrara.view.MeasuredListView) bindings[3]
            );
        // titleText is the parent's field for slot 2; clearing its tag frees it after mapBindings
        // has found it.
        this.titleText.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Slot 1 has to be cast and stored here, since it was not passed to the parent.
        this.tvSectionTitle = (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1];
        this.tvSectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock to keep it consistent with executeBindings'
                // read-and-reset.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a binding pass is still owed.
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
        // No observable fields exist, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together, so an invalidation made after this point is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the resources for each id, only if its corresponding bit is set in dirtyFlags

        if ((dirtyFlags & 0x1L) != 0) {

                // titleText and tvSectionTitle get different string ids: the view-more text and
                // the section title.
                TextViewHelper.setText(this.titleText, this.titleText.getResources().getString(R.string.RecipeOverView_ViewMoreRecipe));


                TextViewHelper.setText(this.tvSectionTitle, this.tvSectionTitle.getResources().getString(R.string.RecipeOverView_Section_Title));
        }
    }
}
