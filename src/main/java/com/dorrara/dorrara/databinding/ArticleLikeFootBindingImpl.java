/*
 * Fills the like-footer's only view, buttonText, with a fixed resource string. The constructor
 * maps the one view and calls invalidateAll, which marks the single dirty bit and requests a
 * rebind. executeBindings then writes the string when that bit is set. Because there are no
 * variables, nothing else sets the bit, so the text is rewritten only after invalidateAll.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ArticleLikeFootBindingImpl extends ArticleLikeFootBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ArticleLikeFootBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: bindings[0] is the root view, which is also buttonText, so no id table is
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds
        ));
    }
    private ArticleLikeFootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[0]
            );
        this.buttonText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit and stands for a full refresh.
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
        // Reads and clears the flags under the lock, so a concurrent invalidateAll is not lost
        // between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The string is looked up through the view's own Resources each time this block runs.
            TextViewHelper.setText((TextView) this.buttonText, this.buttonText.getResources().getString(R.string.ArticleDetail_Button_Title));
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
