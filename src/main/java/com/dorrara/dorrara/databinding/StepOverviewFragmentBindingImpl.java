/*
 * Binds the step overview layout. It finds three views, passes the RecyclerView and title to
 * StepOverviewFragmentBinding and keeps the root LinearLayout privately. On each rebind it writes
 * the RecipeOverView_Section_Title string into titleText, but only when the single dirty bit set
 * by invalidateAll is present. The constructor calls invalidateAll, so the title is filled on the
 * first pass. No variables or observed fields are used.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class StepOverviewFragmentBindingImpl extends StepOverviewFragmentBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only llStepContainer is looked up by id, into slot 2. The root and title, slots 0 and 1,
        // are found by their tags.
        sViewsWithIds.put(R.id.llStepContainer, 2);
    }
    // views
    private final LinearLayout stepContainer;
    private long mDirtyFlags = -1L;

    public StepOverviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StepOverviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
        ) {
        // Slot 2 is cast to RecyclerView and becomes recyclerView; slot 1 becomes titleText.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TypefaceText) bindings[1]
            );
        this.stepContainer = (LinearLayout) bindings[0];
        this.stepContainer.setTag(null);
        // Clears the lookup tags on the root and title, then tags the root with this binding.
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind variables
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // Writes the title only if invalidateAll set bit 0x1 since the last pass.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.RecipeOverView_Section_Title));
        }
    }

}
