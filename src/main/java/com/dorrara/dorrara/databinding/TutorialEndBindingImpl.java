/*
 * Binds the view_tutorial_end layout. The constructor resolves six views into an array, hands them
 * to TutorialEndBinding, clears their binding tags and marks the binding dirty so a first rebind
 * is scheduled. A single dirty bit in mDirtyFlags, read and written under the object's lock, ties
 * invalidateAll, hasPendingBindings and executeBindings together. The only value bound is a fixed
 * string resource written into tipText; there are no variables and no observed fields.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;

import com.dorrara.dorrara.R;

public class TutorialEndBindingImpl extends TutorialEndBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. These views are located by id; slot 0
     * (the root) and slot 1 (tipText) are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blackShade, 2);
        sViewsWithIds.put(R.id.scrollTipView, 3);
        sViewsWithIds.put(R.id.tipMainText, 4);
        sViewsWithIds.put(R.id.confirmButton, 5);
    }

    public TutorialEndBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // An array of 6 covers slots 0 to 5: 0 rootLayout, 1 tipText, 2 blackShade, 3
        // scrollTipView, 4 tipMainText, 5 confirmButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TutorialEndBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot; if a layout edit changes a view's type,
        // this throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[4]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            );
        // Clears the tags mapBindings used to locate these two views, which frees the view tag for
        // other uses.
        this.rootLayout.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // Runs last, so every final field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to bit 0, the only bit executeBindings tests, replacing the
                // initial all-bits-set value.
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

    /**
     * The local field count is 0, so no observable is watched and a change notification never
     * marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting the flags under the lock means an invalidateAll that arrives while
        // the views are being written sets the bit again and causes another pass, so it is not
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 1; 1 & 1 is nonzero, so the title is
        // written. A later pass with no new invalidation reads 0 and writes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText(this.tipText, tipText.getResources().getString(R.string.tutorial_end_title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
