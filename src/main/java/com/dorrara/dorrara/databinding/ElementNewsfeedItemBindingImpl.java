/*
 * Binds the notification item layout and writes fixed string resources into its content, user
 * name, time and action labels. Construction maps seven slots, hands them to
 * ElementNewsfeedItemBinding, clears the binding tags on the root and the four labels, and calls
 * invalidateAll. executeBindings takes and clears the dirty flags under the lock and rewrites the
 * four labels whenever bit 0x1 is set. No variables or observable fields exist that could set
 * other bits.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class ElementNewsfeedItemBindingImpl extends ElementNewsfeedItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // The avatar and content container are found by id into slots 5 and 6, after the tagged
        // root and labels in slots 0 to 4.
        sViewsWithIds.put(R.id.iv_newsfeed_item_avater, 5);
        sViewsWithIds.put(R.id.ll_newsfeed_item_content, 6);
    }

    public ElementNewsfeedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ElementNewsfeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Label slots map as 1 user name, 2 content, 3 action and 4 time, arranged to match the
        // superclass parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (LinearLayout) bindings[6], (RelativeLayout) bindings[0],
            (TypefaceText) bindings[2], (TypefaceText) bindings[1], (TypefaceText) bindings[4], (TypefaceText) bindings[3]);
        // Only the tagged views have their tags cleared; the views reached by id in slots 5 and 6
        // are left unchanged.
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.userName.setTag(null);
        this.timeText.setTag(null);
        this.actionButton.setTag(null);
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
        // Each label reads its string through its own view's Resources.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.contentText, this.contentText.getResources().getString(R.string.Notification_Content));
            TextViewHelper.setText((TextView) this.userName, this.userName.getResources().getString(R.string.Notification_UserName));
            TextViewHelper.setText((TextView) this.timeText, this.timeText.getResources().getString(R.string.Notification_Time));
            TextViewHelper.setText((TextView) this.actionButton, this.actionButton.getResources().getString(R.string.Notification_Button));
        }
    }
}
