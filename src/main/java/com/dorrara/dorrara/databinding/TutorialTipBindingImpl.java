/*
 * Binds a tutorial tip layout into TutorialTipBinding. mapBindings locates seven views; only the
 * root and tipHeading are found by tag, and the rest by id. The constructor casts them into place,
 * clears the two tags and calls invalidateAll. executeBindings then writes the tutorial_end_title
 * string into tipHeading when bit 0 of mDirtyFlags is set. The flags are read and reset under the
 * lock on this.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;

import com.dorrara.dorrara.R;

public class TutorialTipBindingImpl extends TutorialTipBinding {

    /**
     * There are no included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views are found by id: blackShade 2, scrollTipView 3, tipMainText 4, tipText 5,
     * confirmButton 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blackShade, 2);
        sViewsWithIds.put(R.id.scrollTipView, 3);
        sViewsWithIds.put(R.id.tipMainText, 4);
        sViewsWithIds.put(R.id.tipText, 5);
        sViewsWithIds.put(R.id.confirmButton, 6);
    }

    public TutorialTipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: 0 rootLayout, 1 tipHeading, 2 blackShade, 3 scrollTipView, 4 tipMainText, 5
        // tipText, 6 confirmButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TutorialTipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, so slot 6 (confirmButton) comes third
        // and slot 1 (tipHeading) comes last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[4]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[5]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            );
        // Only the root and tipHeading were found by tag, so only their tags are cleared.
        this.rootLayout.setTag(null);
        this.tipHeading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the heading text as needing a write.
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
        // Nothing is observed, so this never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing under the lock keeps an invalidateAll that arrives during the write
        // from being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: with flags at 1, tipHeading receives the tutorial_end_title string, the
            // same resource that TutorialEndBindingImpl puts into tipText.
            com.dorrara.dorrara.common.binding.TextViewHelper.setText(this.tipHeading, tipHeading.getResources().getString(R.string.tutorial_end_title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
