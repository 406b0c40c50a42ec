/*
 * Binds a filter list item by writing fixed resource strings into its title and subtitle.
 * mapBindings fills five slots, and the private constructor passes them to the base class, clears
 * the tags of the three tag-found views and requests the first pass. executeBindings then writes
 * both strings whenever bit 0x1 is set. No variables or observable fields take part, so only
 * invalidateAll causes the strings to be written again.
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

public class FilterItemBindingImpl extends FilterItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The dividers are found by id at slots 3 and 4; the root, title and subtitle come from tags
     * at slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shortDivider, 3);
        sViewsWithIds.put(R.id.longDivider, 4);
    }

    public FilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the subtitle first, which is slot 2, while the title is slot
        // 1, so argument order does not follow slot order.
        super(bindingComponent, root, 0
                , (TypefaceText) bindings[2]
                , (TypefaceText) bindings[1]
                , (View) bindings[4]
                , (RelativeLayout) bindings[0]
                , (View) bindings[3]
                );
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so the first pass writes both strings.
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
        // Both texts are written together; there is no separate bit per view.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.subtitleText, subtitleText.getResources().getString(R.string.Filter_Cell_SubTitle));
            TextViewHelper.setText((TextView) this.titleText, titleText.getResources().getString(R.string.Filter_Cell_Title));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
