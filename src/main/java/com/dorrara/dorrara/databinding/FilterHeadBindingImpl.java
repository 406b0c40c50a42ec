/*
 * Binds a filter section header by setting its title from a string resource. Both views come from
 * layout tags, so no id map is needed. The constructor clears those tags, attaches the binding to
 * the root and calls invalidateAll, after which executeBindings writes the title whenever bit 0x1
 * is set.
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
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class FilterHeadBindingImpl extends FilterHeadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public FilterHeadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root layout and 1 for the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FilterHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TypefaceText) bindings[1]
                , (RelativeLayout) bindings[0]
                );
        this.sectionTitle.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only bit 0x1, replacing the field's all-ones initial value.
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
        // No variable is declared, so the arguments are not read.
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
            // The text is fetched through the title view's Resources on each pass that sees bit
            // 0x1.
            TextViewHelper.setText((TextView) this.sectionTitle, sectionTitle.getResources().getString(R.string.Filter_Section_Title));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
