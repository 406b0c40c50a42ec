/*
 * Binds a comments layout whose root RelativeLayout holds a RecyclerView, an edit field, an area
 * LinearLayout, a send image and a title, and hands those views to the RecyclerEditBinding
 * constructor. The constructor maps the view tree into a six-slot array, clears the mapping tags
 * and calls invalidateAll, which sets bit 0 of mDirtyFlags and schedules a rebind. executeBindings
 * then takes and clears that flag under the object lock. If bit 0 was set, it passes the
 * Navigation_Title string to TextBindingAdapter for the title.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextBindingAdapter;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class CommentsBindingImpl extends RecyclerEditBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.commentLists, 2);
        sViewsWithIds.put(R.id.ll_comment_area, 3);
        sViewsWithIds.put(R.id.editComment, 4);
        sViewsWithIds.put(R.id.sendComment, 5);
    }
    // views
    @NonNull
    private final RelativeLayout container2;

    public CommentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order; slot 1, which has
        // no id entry above, is the TypefaceText found by its binding tag.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TypefaceEditText) bindings[4]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[5]
            , (TypefaceText) bindings[1]
            );
        this.container2 = (RelativeLayout) bindings[0];
        this.container2.setTag(null);
        this.title.setTag(null);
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
        // Ignores both the id and the value, so no call here ever marks the binding dirty.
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
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindingAdapter.setText((TextView) this.title, title.getResources().getString(R.string.Navigation_Title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
