/*
 * Binds the view_tutorial_start layout. mapBindings fills seven slots: the two shades and
 * tabCookView are found by id, and the root and three text views by tag. The private constructor
 * casts them into TutorialStartBinding, clears the tags and marks the binding dirty.
 * executeBindings then writes the skip, message and title strings. Bit 0 of mDirtyFlags is the
 * only flag, and it is guarded by the lock on this.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class TutorialStartBindingImpl extends TutorialStartBinding {

    /**
     * The layout includes no other bound layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-located views and their slots: cookShade 4, blackShade 5, tabCookView 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cookShade, 4);
        sViewsWithIds.put(R.id.blackShade, 5);
        sViewsWithIds.put(R.id.tabCookView, 6);
    }

    public TutorialStartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: 0 rootLayout, 1 skipText, 2 alertTitle, 3 alertMessage, 4 cookShade, 5
        // blackShade, 6 tabCookView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TutorialStartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first two arguments cross over: blackShade comes from slot 5 and cookShade from slot
        // 4, to match the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            );
        // Clears the tags on the four views that were located by tag; the shades and tabCookView
        // keep theirs.
        this.rootLayout.setTag(null);
        this.skipText.setTag(null);
        this.alertMessage.setTag(null);
        this.alertTitle.setTag(null);
        setRootTag(root);
        // Placed after the fields are assigned, because the scheduled pass reads the three text
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean executeBindings has not yet consumed the last invalidation.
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
        // No observables are registered, so field changes never schedule work.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy is taken under the lock and the view updates run outside it; an invalidateAll
        // arriving meanwhile sets bit 0 again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor, the flags are 1 and all three texts are written; the
        // next pass reads 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipText, skipText.getResources().getString(R.string.Tutorial_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertMessage, alertMessage.getResources().getString(R.string.Tutorial_Alert_Message));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertTitle, alertTitle.getResources().getString(R.string.Tutorial_Alert_Title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
