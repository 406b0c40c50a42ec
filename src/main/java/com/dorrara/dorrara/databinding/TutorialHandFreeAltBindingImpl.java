/*
 * Binds the view_tutorial_hand_free views into the fields declared by TutorialHandFreeBinding,
 * using the same slot layout and text as TutorialHandFreeBindingImpl. mapBindings fills an
 * eight-slot array and the private constructor casts each slot into place. invalidateAll then sets
 * the single dirty bit and requests a rebind. On the next pass, executeBindings loads four string
 * resources into the alert button, skip text, alert message and alert title. mDirtyFlags is the
 * only mutable state, and every access to it happens while holding the lock on this.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class TutorialHandFreeAltBindingImpl extends TutorialHandFreeBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots for the three views found by id: blackShade at 5, the view with id space at 6,
     * and tabCookView at 7. Slots 0 to 4 are the root and the tagged text views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blackShade, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(R.id.tabCookView, 7);
    }

    public TutorialHandFreeAltBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 rootLayout, 1 skipText, 2 alertTitle, 3 alertMessage, 4 alertButton, 5
        // blackShade, 6 spaceView, 7 tabCookView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TutorialHandFreeAltBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order; for
        // example, blackShade comes first from slot 5 and rootLayout third from slot 0.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (android.support.v4.widget.Space) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            );
        // Removes the tags on the views that carry binding expressions, now that mapBindings has
        // already used them.
        this.alertButton.setTag(null);
        this.rootLayout.setTag(null);
        this.skipText.setTag(null);
        this.alertMessage.setTag(null);
        this.alertTitle.setTag(null);
        setRootTag(root);
        // Needs the casts above to have finished, because executeBindings reads alertButton,
        // skipText, alertMessage and alertTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 1 rather than OR-ing in the bit, which also replaces the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings clears the flags.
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
        // Returns false because the binding observes no fields (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared atomically, so an invalidateAll arriving during the
        // text writes leaves bit 0 set for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag. Example: a snapshot of 1 runs all four writes, and a snapshot of
        // 0 skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each text is looked up through the target view's own Resources, so it follows that
            // view's configuration, such as the locale.
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertButton, alertButton.getResources().getString(R.string.Tutorial_Alert_Button));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipText, skipText.getResources().getString(R.string.Tutorial_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertMessage, alertMessage.getResources().getString(R.string.Tutorial_Alert_Message));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertTitle, alertTitle.getResources().getString(R.string.Tutorial_Alert_Title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
