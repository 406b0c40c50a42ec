/*
 * Binds a layout with a relative root, three editable text fields and two text labels to the
 * fields of EditorFieldsBinding, then fills them with fixed string resources. The constructor maps
 * the view tree into an array, hands the views to the superclass, clears their binding tags and
 * calls invalidateAll, which schedules executeBindings. No variables are taken and no observable
 * fields are watched, so the only dirty bit is the one invalidateAll sets. Every rebind writes the
 * same resource strings again.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class ChangePasswordBindingImpl extends EditorFieldsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, each with its slot in the bindings array;
     * rightButton lands in slot 5 of the six-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1, and
     * executeBindings resets it to 0 under the same lock.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rightButton, 5);
    }

    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns six slots: index 0 is the root, and the rest are
        // tagged views or ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TypefaceEditText) bindings[4],
            (TypefaceEditText) bindings[2], (TypefaceEditText) bindings[3], (TypefaceText) bindings[5],
            (TypefaceText) bindings[1]);
        // Clearing the tags removes the markers mapBindings used to find these views. This runs
        // after super because the superclass must assign the fields first.
        this.rootLayout.setTag(null);
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each rebind sets all three edit fields to the same string resource, read from each
            // view's own Resources.
            TextViewHelper.setText(this.firstEditText, this.firstEditText.getResources().getString(R.string.Setting_ChangePassword));
            TextViewHelper.setText(this.secondEditText, this.secondEditText.getResources().getString(R.string.Setting_ChangePassword));
            TextViewHelper.setText(this.thirdEditText, this.thirdEditText.getResources().getString(R.string.Setting_ChangePassword));
            TextViewHelper.setText((TextView) this.secondLabel, this.secondLabel.getResources().getString(R.string.Navigation_Title));
        }
    }
}
