/*
 * Builds the overview binding in three steps: mapBindings collects the layout's views into a
 * 13-slot array, the private constructor hands those slots to the parent's fields, and
 * invalidateAll marks the binding dirty and asks for a rebind. When the rebind runs,
 * executeBindings takes a snapshot of the dirty flags under the lock. If bit 0x1 is set, it fills
 * the cover-time and title texts from string resources. Nothing else ever sets that bit, because
 * the class has no variables or observed fields, so only invalidateAll starts a text refresh.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class PreviewOverviewBindingImpl extends PreviewOverviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 through 12 for views that have an id but no binding expression.
     * Slot 0 is the root, and slots 1 and 2, the two bound text views, are found through their
     * layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipeTextShadow, 3);
        sViewsWithIds.put(R.id.iv_bottom_icon, 4);
        sViewsWithIds.put(R.id.ll_stars, 5);
        sViewsWithIds.put(R.id.star1, 6);
        sViewsWithIds.put(R.id.star2, 7);
        sViewsWithIds.put(R.id.star3, 8);
        sViewsWithIds.put(R.id.star4, 9);
        sViewsWithIds.put(R.id.star5, 10);
        sViewsWithIds.put(R.id.tv_preview_plus, 11);
        sViewsWithIds.put(R.id.iv_preview_video, 12);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mRoot;

    public PreviewOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length 13 must be larger than the highest slot used, which is 12 for the
        // preview video image; a smaller size would make the later reads go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PreviewOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[11]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            );
        // Slot 0 always holds the root view, cast to the layout's top-level RelativeLayout type.
        this.mRoot = (RelativeLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings used to find the bound views, which
        // leaves each view's tag free for other code.
        this.mRoot.setTag(null);
        this.tvCoverTime.setTag(null);
        this.tvTitle.setTag(null);
        // setRootTag links the root view to this binding, so DataBindingUtil can look the binding
        // up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A concurrent invalidateAll and executeBindings both touch the flags, so the lock keeps a
        // newly set bit from being overwritten with 0.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this returns true from construction until the
            // first executeBindings pass clears the flags.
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
        // The binding registers no observable fields (localFieldCount is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means an invalidateAll that arrives afterwards
        // sets the bit again and leads to another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the resources for each id, only if its corresponding bit is set in dirtyFlags

        if ((dirtyFlags & 0x1L) != 0) {

                // getString resolves against the view's current Resources, so the text matches the
                // configuration that is active when the binding runs.
                TextViewHelper.setText(this.tvCoverTime, this.tvCoverTime.getResources().getString(R.string.RecipeOverView_CoverTime));


                TextViewHelper.setText(this.tvTitle, this.tvTitle.getResources().getString(R.string.RecipeOverView_CoverTitle));
        }
    }
}
