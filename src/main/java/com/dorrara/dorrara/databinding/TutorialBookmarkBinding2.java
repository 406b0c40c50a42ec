/*
 * Binds a bookmark tutorial layout to the TutorialVideosBinding fields. mapBindings fills seven
 * slots, and the private constructor casts them, passes them up, clears the tags of the tagged
 * views and queues a first pass. A pass that finds bit 0x1 set gives the alert button, skip
 * button, title and message their text from string resources through TextViewHelper; the shade,
 * bookmark tip view and root get nothing.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

/**
 * Fills the TutorialVideosBinding fields. All views take fixed theme styles, so only
 * invalidateAll causes a rebind.
 */
public class TutorialBookmarkBinding2 extends TutorialVideosBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The bookmark tip view is found by id into slot 6 and is passed up as the tabCookView
        // field, so screen code reaches it under that name.
        sViewsWithIds.put(R.id.blackShade, 5);
        sViewsWithIds.put(R.id.bookmarkTipView, 6);
    }
    /**
     * Every bit stays set until the constructor's invalidateAll narrows the value to 0x1; either
     * way, hasPendingBindings reports true until a pass clears it.
     */
    private long mDirtyFlags = -1L;

    public TutorialBookmarkBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TutorialBookmarkBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the shade in slot 5 comes first, then
        // alertButton from slot 2, and the root from slot 0 comes last.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (TypefaceText) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (TypefaceText) bindings[1]
                , (TypefaceText) bindings[3]
                , (TypefaceText) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                );
        this.alertButton.setTag(null);
        this.skipButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Without this call the theme styles stay unapplied until someone invalidates the binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock keeps an invalidateAll made during this
            // pass for the pass it queues.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertButton, this.alertButton.getResources().getString(R.string.Tutorial_Alert_Button));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipButton, this.skipButton.getResources().getString(R.string.Tutorial_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.Tutorial_Alert_Title));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.messageText, this.messageText.getResources().getString(R.string.Tutorial_Alert_Message));
        }
    }
}
