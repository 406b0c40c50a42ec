/*
 * Fills the skip, message and title texts of TutorialSkipAlertBaseBinding with localized strings.
 * mapBindings walks the tree into six slots, and the private constructor casts them into the base
 * fields, clears four tags, ties the binding to root and calls invalidateAll. That sets bit 0x1
 * and schedules executeBindings, which clears the flags under the lock and writes the three texts.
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

public class TutorialSkipAlertBinding extends TutorialSkipAlertBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blackShade, 4);
        // blackShade and tabCookView fill slots 4 and 5 by id; binding tags supply slots 0 to 3,
        // so the array holds 6.
        sViewsWithIds.put(R.id.tabCookView, 5);
    }

    private long mDirtyFlags;

    public TutorialSkipAlertBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TutorialSkipAlertBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 4 blackShade, 0 rootLayout, 1 skipText, 5 tabCookView, 3 messageText, 2
        // titleText; the order must follow the base constructor's parameters.
        super(bindingComponent, root, 0, (View) bindings[4], (RelativeLayout) bindings[0], (TypefaceText) bindings[1], (LinearLayout) bindings[5], (TypefaceText) bindings[3], (TypefaceText) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.skipText.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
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
        // Returns true for any id and value and stores nothing; no variable feeds executeBindings.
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
        // Example: after construction the flags are 1, so 1 & 0x1 is nonzero and all three texts
        // are set; a second pass finds 0 and changes nothing.
        if ((dirty & 0x1) != 0) {
            TextViewHelper.bindTextView((TextView) this.skipText, this.skipText.getResources().getString(R.string.Tutorial_Skip));
            TextViewHelper.bindTextView((TextView) this.messageText, this.messageText.getResources().getString(R.string.Tutorial_Alert_Message));
            TextViewHelper.bindTextView((TextView) this.titleText, this.titleText.getResources().getString(R.string.Tutorial_Alert_Title));

        }
    }

}
