/*
 * Binds the comment preview layout and fills its content, time and user-name labels with fixed
 * string resources. The constructor maps eleven slots, passes slots 1 to 10 to
 * PreviewCommentBinding, keeps slot 0 as a private root, clears the tags on the root and the three
 * labels, and calls invalidateAll. executeBindings copies and clears the dirty flags under the
 * lock and writes the three strings only when bit 0x1 is present.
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

public class PreviewCommentBindingImpl extends PreviewCommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // The profile image, star container and five stars are found by id into slots 4 to 10;
        // slots 1 to 3 hold the tagged labels.
        sViewsWithIds.put(R.id.iv_preview_comments_profile, 4);
        sViewsWithIds.put(R.id.ll_preview_comments_stars, 5);
        sViewsWithIds.put(R.id.star1, 6);
        sViewsWithIds.put(R.id.star2, 7);
        sViewsWithIds.put(R.id.star3, 8);
        sViewsWithIds.put(R.id.star4, 9);
        sViewsWithIds.put(R.id.star5, 10);
    }

    /**
     * Root view of this binding, kept here because the superclass declares no field for it.
     */
    private final RelativeLayout rootLayout;

    public PreviewCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PreviewCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Label slots map as 1 user name, 2 content and 3 time, in the order the superclass
        // constructor expects.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (LinearLayout) bindings[5], (ImageView) bindings[6],
            (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10],
            (TypefaceText) bindings[2], (TypefaceText) bindings[3], (TypefaceText) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is queued.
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
        // A new instance passes this test on its first rebind, because the constructor's
        // invalidateAll set bit 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.contentText, this.contentText.getResources().getString(R.string.RecipeOverView_Comment_Content));
            TextViewHelper.setText((TextView) this.timeText, this.timeText.getResources().getString(R.string.RecipeOverView_Comment_Time));
            TextViewHelper.setText((TextView) this.userName, this.userName.getResources().getString(R.string.RecipeOverView_Comment_UserName));
        }
    }
}
