/*
 * Binding for the units settings row that writes the Setting_Units string into its title. The
 * constructor maps four views, two found by id, and hands them to SettingUnitBinding in parameter
 * order. It then clears the tags on the tagged views, attaches the binding to the root and marks
 * it dirty. executeBindings later consumes the flag and writes the title.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class SettingUnitBindingImpl extends SettingUnitBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The checkbox and divider have no binding tags, so they are located by id at indices 2
        // and 3.
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.shortDivider, 3);
    }

    private long mDirtyFlags = -1L;

    public SettingUnitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, matching the highest index, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root view and doubles as the container; index 1 is the title.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[0],
              (TypefaceText) bindings[1], (View) bindings[3]);
        // Clears the binding markers on the two tagged views so their tags are free for app use.
        this.container.setTag(null);
        this.title.setTag(null);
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
            // Taking and zeroing the flags together under the lock keeps hasPendingBindings in
            // step with the work actually left.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // The title text is read from the title view's own resources on each pass where the
            // flag was set.
            TextViewHelper.bindText((TextView) this.title, this.title.getResources().getString(R.string.Setting_Units));
        }
    }
}
