/*
 * Binding for a single-text layout that writes the market search result-count string into the text
 * view inherited from SingleTextBinding. The root is mapped without any lookups by id, the tags
 * are cleared, and the dirty bit set at construction makes the first executeBindings write the
 * string. setVariable stores nothing and reports true for any id, and onFieldChange always reports
 * no change, so only invalidateAll leads to a rewrite.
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

public class MarketSearchResultNumBinding extends SingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found through their binding tags; nothing is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public MarketSearchResultNumBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root RelativeLayout at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MarketSearchResultNumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TypefaceText) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The text field is declared by SingleTextBinding and was just set from index 1.
        this.text.setTag(null);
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
            // The resource string is written as it is, with no count formatted into it here.
            TextViewHelper.bindText((TextView) this.text, this.text.getResources().getString(R.string.Market_Search_ResultNum));
        }
    }
}
