/*
 * Binds a tutorial skip-alert layout into the fields of TutorialSkipAlertBaseBinding. mapBindings
 * fills six slots, with blackShade and tabCookView found by id and the root and three text views
 * found by tag. The private constructor casts the slots into the base fields, clears the tags and
 * calls invalidateAll. executeBindings then fills skipText, messageText and titleText from string
 * resources when bit 0 of mDirtyFlags is set. Every read or write of the flags takes the lock on
 * this.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class TutorialSkipAlertBindingImpl extends TutorialSkipAlertBaseBinding {

    /**
     * No included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * blackShade goes in slot 4 and tabCookView in slot 5. Slots 0 to 3 hold the root and the
     * three tagged text views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blackShade, 4);
        sViewsWithIds.put(R.id.tabCookView, 5);
    }

    public TutorialSkipAlertBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Array of 6: slot 0 is the root RelativeLayout, slots 1 to 3 the text views, slot 4
        // blackShade and slot 5 tabCookView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TutorialSkipAlertBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order; blackShade from slot 4 comes first and the
        // root from slot 0 second.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            );
        // Clears tags only on the four views located by tag.
        this.rootLayout.setTag(null);
        this.skipText.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Comes after the super call, because the scheduled rebind reads skipText, messageText and
        // titleText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; writing 1 replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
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
        // Nothing is observed (local field count 0), so this is never a reason to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset happen together under the lock, so a concurrent invalidateAll still
        // leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a snapshot of 1 sets the three texts; a snapshot of 0 leaves the views as they
        // are.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each string is read through the target view's Resources, so it follows that view's
            // configuration.
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipText, skipText.getResources().getString(R.string.Tutorial_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.messageText, messageText.getResources().getString(R.string.Tutorial_Alert_Message));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.titleText, titleText.getResources().getString(R.string.Tutorial_Alert_Title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
