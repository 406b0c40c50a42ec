/*
 * Fills the title, alert button and skip texts of TutorialBookmarkBaseBinding with localized
 * strings. mapBindings walks the tree into six slots, and the private constructor casts them into
 * the base fields, clears four view tags, ties the binding to root and calls invalidateAll. That
 * sets bit 0x1 and schedules executeBindings, which clears the flags under the lock and writes the
 * texts once per invalidation.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class TutorialBookmarkBinding extends TutorialBookmarkBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blackShade, 4);
        // These two ids fill slots 4 and 5; the other four come from binding tags, so the array
        // size is 6.
        sViewsWithIds.put(R.id.bookmarkTipView, 5);
    }

    private long mDirtyFlags;

    public TutorialBookmarkBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TutorialBookmarkBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot to field: 4 blackShade, 5 bookmarkTipView, 1 titleText, 2 alertButton, 3 skipText,
        // 0 rootLayout.
        super(bindingComponent, root, 0, (View) objects[4], (LinearLayout) objects[5], (TypefaceText) objects[1], (TypefaceText) objects[2], (TypefaceText) objects[3], (RelativeLayout) objects[0]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.alertButton.setTag(null);
        this.skipText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }


    /**
     * Reports true whenever any flag bit is set; here only invalidateAll sets one, and
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;

            return false;
        }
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
        long dirty = 0;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: on first bind the flags are 1, so title, button and skip texts are all written;
        // later passes without invalidateAll find 0 and skip them.
        if ((dirty & 0x1) != 0) {
            TextViewHelper.bindTextView((TextView) this.titleText, this.titleText.getResources().getString(R.string.Tutorial_Alert_Title));
            TextViewHelper.bindTextView((TextView) this.alertButton, this.alertButton.getResources().getString(R.string.Tutorial_Alert_Button));
            TextViewHelper.bindTextView((TextView) this.skipText, this.skipText.getResources().getString(R.string.Tutorial_Skip));
        }
    }
}
