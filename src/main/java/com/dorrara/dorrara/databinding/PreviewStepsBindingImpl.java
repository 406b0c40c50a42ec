/*
 * Concrete binding for the steps section. mapBindings fills three slots: the root at 0, the tagged
 * title at 1, and the RecyclerView found by id at 2. After wiring, invalidateAll sets bit 0x1 and
 * requests a rebind. executeBindings then resets the flags under the lock and loads the
 * section-title string into the title view.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class PreviewStepsBindingImpl extends PreviewStepsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is matched by id; the title is found through its binding tag.
        sViewsWithIds.put(R.id.rv_preview_steps, 2);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;

    public PreviewStepsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root, the title and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PreviewStepsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            );
        this.mRoot = (LinearLayout) bindings[0];
        // The root and the title lose their binding tags, while the id-mapped RecyclerView had
        // none.
        this.mRoot.setTag(null);
        this.tvSectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked so executeBindings cannot reset the flags between this write and the
                // rebind request.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until a binding pass consumes the flags.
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
        // No observed fields exist, so nothing changes here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together, so a later invalidation is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the resources for each id, only if its corresponding bit is set in dirtyFlags

        if ((dirtyFlags & 0x1L) != 0) {

                // The text is read from the view's Resources at bind time, so it matches the
                // active locale.
                TextViewHelper.setText(this.tvSectionTitle, this.tvSectionTitle.getResources().getString(R.string.RecipeOverView_Section_Title));
        }
    }
}
