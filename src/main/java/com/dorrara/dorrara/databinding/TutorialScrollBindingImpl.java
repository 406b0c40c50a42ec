/*
 * Binds the view_tutorial_srcoll layout. mapBindings collects five views, with scrollTipView found
 * by id and the rest by tag. The private constructor casts them into TutorialScrollBinding, clears
 * the tags and calls invalidateAll to schedule the first pass. On that pass, executeBindings sets
 * the alert message, skip text and alert title from string resources. It does this only when bit 0
 * of mDirtyFlags is set, and it clears the flags under the object's lock first.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class TutorialScrollBindingImpl extends TutorialScrollBinding {

    /**
     * No included layouts in this layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives scrollTipView slot 4. The root and the three tagged text views take slots 0 to 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollTipView, 4);
    }

    public TutorialScrollBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Array of 5: 0 rootLayout, 1 skipText, 2 alertTitle, 3 alertMessage, 4 scrollTipView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TutorialScrollBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow TutorialScrollBinding's parameter order, so slot 3 becomes alertMessage
        // and slot 1 becomes skipText.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            );
        // Clears the binding tags on the root and the three text views; scrollTipView, which was
        // found by id, keeps its tag.
        this.rootLayout.setTag(null);
        this.alertMessage.setTag(null);
        this.skipText.setTag(null);
        this.alertTitle.setTag(null);
        setRootTag(root);
        // Last, so the rebind it schedules sees all five fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 and discards any other bits, including the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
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
        // There are no observed fields, so a change notification never triggers work.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the same lock as invalidateAll means no invalidation
        // is dropped between the read and the reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: dirtyFlags 1 writes all three texts; dirtyFlags 0 skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertMessage, alertMessage.getResources().getString(R.string.Tutorial_Alert_Message));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipText, skipText.getResources().getString(R.string.Tutorial_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertTitle, alertTitle.getResources().getString(R.string.Tutorial_Alert_Title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
