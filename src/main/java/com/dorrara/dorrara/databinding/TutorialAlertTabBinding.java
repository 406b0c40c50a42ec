/*
 * Binds a tab variant of the tutorial alert to the TutorialStartTimersBinding fields, using the
 * same seven-slot layout as TutorialAlertBinding: the shade and tab view found by id in slots 5
 * and 6, and the four texts and root found by tag. Construction maps the slots, hands them up,
 * clears the tags and queues a bind. A pass then sets the four texts from fixed string resources
 * whenever invalidateAll has left bit 0x1 in the flags.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class TutorialAlertTabBinding extends TutorialStartTimersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blackShade, 5);
        sViewsWithIds.put(R.id.tabCookView, 6);
    }
    private long mDirtyFlags = -1L;

    public TutorialAlertTabBinding(DataBindingComponent bindingComponent, View root) {
        // Seven is one past the highest slot, 6, so the array has room for the tab view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TutorialAlertTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (TypefaceText) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (TypefaceText) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (TypefaceText) bindings[3]
                , (TypefaceText) bindings[2]
                );
        // Only the views found by tag are cleared here; the shade and tab view, found by id, are
        // left untouched.
        this.alertButton.setTag(null);
        this.rootLayout.setTag(null);
        this.skipText.setTag(null);
        this.alertTitle.setTag(null);
        this.alertMessage.setTag(null);
        setRootTag(root);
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
        // Accepts any variable id without storing it, as there are no variables to hold.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: right after construction the flags are 0x1, so the block runs and four
        // texts are set; once the flags are cleared to 0, a pass without a new invalidateAll does
        // nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertButton, this.alertButton.getResources().getString(R.string.Tutorial_Alert_Button));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipText, this.skipText.getResources().getString(R.string.Tutorial_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertTitle, this.alertTitle.getResources().getString(R.string.Tutorial_Alert_Title));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertMessage, this.alertMessage.getResources().getString(R.string.Tutorial_Alert_Message));
        }
    }
}
