/*
 * Binds a tutorial alert layout of seven views onto the fields of TutorialStartTimersBinding.
 * mapBindings collects the views, and the private constructor casts each slot, passes them up,
 * clears the tags of the tagged views and queues a first bind. Each pass that finds the dirty bit
 * set gives the alert button, skip text, title and message their strings from resources through
 * TextViewHelper. After construction, only invalidateAll sets that bit.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class TutorialAlertBinding extends TutorialStartTimersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The shade and the tab view are found by id, not by tag, and fill slots 5 and 6 after the
        // tagged slots 0 to 4.
        sViewsWithIds.put(R.id.blackShade, 5);
        sViewsWithIds.put(R.id.tabCookView, 6);
    }
    private long mDirtyFlags = -1L;

    public TutorialAlertBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TutorialAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of its parameter in turn, for example slot 5 as a plain
        // View and slot 6 as a LinearLayout; a slot holding another view type would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (TypefaceText) bindings[4]
                , (RelativeLayout) bindings[0]
                , (TypefaceText) bindings[1]
                , (LinearLayout) bindings[6]
                , (TypefaceText) bindings[3]
                , (TypefaceText) bindings[2]
                );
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
            // The flags are read and zeroed together under the lock, so an invalidateAll during
            // the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertButton, this.alertButton.getResources().getString(R.string.Tutorial_Alert_Button));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipText, this.skipText.getResources().getString(R.string.Tutorial_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertTitle, this.alertTitle.getResources().getString(R.string.Tutorial_Alert_Title));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertMessage, this.alertMessage.getResources().getString(R.string.Tutorial_Alert_Message));
        }
    }
}
