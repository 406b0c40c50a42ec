/*
 * Settings-row binding that writes the push-notification label into the inherited title.
 * Construction maps four views, with the checkbox and divider found by id. It then clears the tags
 * on the container and title, attaches the binding to the root and marks it dirty. The next
 * executeBindings consumes that bit and writes the string. No variables or observed fields exist,
 * so only invalidateAll schedules another write.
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

public class SettingPushNotificationBinding extends SettingCheckboxBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The checkbox and divider have no expressions, so they are found by id and placed at
        // indices 2 and 3.
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.shortDivider, 3);
    }

    private long mDirtyFlags = -1L;

    public SettingPushNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: container at 0, title at 1, checkbox at 2, divider at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingPushNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container at index 0 is the root view itself.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TypefaceText) bindings[1]
                , (View) bindings[3]
        );
        this.container.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root so DataBindingUtil can look it up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only flag in use, which stands for writing the title string.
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
            // Zeroing under the lock lets an invalidateAll during this pass schedule another pass
            // instead of being dropped.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // The string is read through the title view's own resources.
            TextViewHelper.bindText((TextView) this.title, this.title.getResources().getString(R.string.Setting_PushNotification));
        }
    }
}
