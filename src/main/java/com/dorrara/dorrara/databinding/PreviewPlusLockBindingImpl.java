/*
 * Concrete binding for the plus lock layout. mapBindings finds the root and the two text views
 * through their binding tags alone, since no id map is given. After invalidateAll sets bit 0x1 and
 * requests a rebind, executeBindings resets the flags under the lock and fills both text views
 * from one string resource.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class PreviewPlusLockBindingImpl extends PreviewPlusLockBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null id map tells mapBindings that every view it needs carries a binding tag, so no
        // view is matched by id.
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;

    public PreviewPlusLockBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root LinearLayout, 1 for the title, 2 for the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PreviewPlusLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            );
        this.mRoot = (LinearLayout) bindings[0];
        // All three tagged views have their tags cleared, so the tags are available for other
        // code.
        this.mRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so a concurrent executeBindings cannot zero the flags between this write and the
        // rebind request.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings after any invalidateAll.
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
        // No fields are observed, so there is no change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset atomically, so an invalidation arriving during the
            // text updates triggers one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the resources for each id, only if its corresponding bit is set in dirtyFlags

        if ((dirtyFlags & 0x1L) != 0) {

                // Both text views read the same string id, so they show identical text after each
                // pass.
                TextViewHelper.setText(this.tvTitle, this.tvTitle.getResources().getString(R.string.RecipeOverView_Section_Title));


                TextViewHelper.setText(this.tvSubtitle, this.tvSubtitle.getResources().getString(R.string.RecipeOverView_Section_Title));
        }
    }
}
