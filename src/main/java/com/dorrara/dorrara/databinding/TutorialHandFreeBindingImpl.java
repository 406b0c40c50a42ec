/*
 * Binds the view_tutorial_hand_free layout through the fields declared in TutorialHandFreeBinding.
 * The constructor runs mapBindings to collect eight views and casts them into the parent's fields.
 * It then clears the binding tags, stores the binding on the root and marks the binding dirty.
 * executeBindings fills four text views from string resources when bit 0 of mDirtyFlags is set,
 * and clears the flags under the lock first. No variables or observables feed the binding, so only
 * invalidateAll makes a rebind happen.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class TutorialHandFreeBindingImpl extends TutorialHandFreeBinding {

    /**
     * There are no included layouts to bind.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the id-located views with their slots: blackShade 5, the view with id space 6,
     * tabCookView 7. mapBindings places the tagged views at slots 1 to 4 and the root at 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blackShade, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(R.id.tabCookView, 7);
    }

    public TutorialHandFreeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot map for the array of 8: 0 root RelativeLayout, 1 skipText, 2 alertTitle, 3
        // alertMessage, 4 alertButton, 5 blackShade, 6 spaceView, 7 tabCookView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TutorialHandFreeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's order, so slot 5 lands in blackShade and
        // slot 0 in rootLayout.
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
        // Only views that were located by tag have their tags cleared; blackShade, spaceView and
        // tabCookView were located by id and keep their tags.
        this.alertButton.setTag(null);
        this.rootLayout.setTag(null);
        this.skipText.setTag(null);
        this.alertMessage.setTag(null);
        this.alertTitle.setTag(null);
        setRootTag(root);
        // Must come after the super call, because the rebind it schedules reads the four text
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0. Any earlier value, including the all-ones initial value, is
                // overwritten.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so the initial all-ones value also reports
            // true.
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
        // No fields are observed, so change callbacks never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock guards only the read and reset; the view writes below run outside it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0 is defined. Example: when invalidateAll sets it, the four setText calls run
        // once, and the next pass sees 0.
        if ((dirtyFlags & 0x1L) != 0) {
            // Resolves each string through the target view's Resources, so it follows that view's
            // configuration, such as the locale.
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertButton, alertButton.getResources().getString(R.string.Tutorial_Alert_Button));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipText, skipText.getResources().getString(R.string.Tutorial_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertMessage, alertMessage.getResources().getString(R.string.Tutorial_Alert_Message));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertTitle, alertTitle.getResources().getString(R.string.Tutorial_Alert_Title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
