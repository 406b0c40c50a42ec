/*
 * Binds the view_tutorial_leave layout. mapBindings gathers four views, three of them located by
 * tag and scrollTipView located by id. The private constructor casts them into
 * TutorialLeaveBinding and then clears the tags. invalidateAll sets bit 0 of mDirtyFlags and
 * requests a rebind. executeBindings then writes the alert button and message text from string
 * resources. The flags are read and cleared under the lock on this.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class TutorialLeaveBindingImpl extends TutorialLeaveBinding {

    /**
     * No included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only scrollTipView is located by id, at slot 3; slots 0 to 2 come from the root and the
     * tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollTipView, 3);
    }

    public TutorialLeaveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 rootLayout, 1 alertMessage, 2 alertButton, 3 scrollTipView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TutorialLeaveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order matches the TutorialLeaveBinding constructor: root, button, scroll
        // view, message.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            );
        // Clears the tags on the three views mapBindings found by tag; scrollTipView keeps its
        // own.
        this.rootLayout.setTag(null);
        this.alertButton.setTag(null);
        this.alertMessage.setTag(null);
        setRootTag(root);
        // Runs after all the fields are set, because the pending rebind reads alertButton and
        // alertMessage.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this assignment, hasPendingBindings is true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy lets the view writes run outside the lock while a concurrent
        // invalidateAll can still set the bit again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: with flags at 1, the button and message text are set; once they are cleared to
        // 0, later passes change nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertButton, alertButton.getResources().getString(R.string.Tutorial_Alert_Button));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertMessage, alertMessage.getResources().getString(R.string.Tutorial_Alert_Message));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
