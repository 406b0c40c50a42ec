/*
 * Binds the ingredient group layout and writes a fixed unit string into its unit label.
 * Construction maps three slots and gives slot 2 (found by id) and slot 1 (tagged) to
 * PreviewIngredientsGroupBinding. It keeps slot 0 as a private LinearLayout root, clears the root
 * and unit tags, and calls invalidateAll. executeBindings reads and clears the dirty flags under
 * the lock and sets the unit text only when bit 0x1 is present.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class PreviewIngredientsGroupBindingImpl extends PreviewIngredientsGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins with all bits set, so hasPendingBindings reports true even before invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_preview_ingredient_name, 2);
    }

    private final LinearLayout rootLayout;

    public PreviewIngredientsGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PreviewIngredientsGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypefaceText) bindings[2], (TypefaceText) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unit.setTag(null);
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
        // The ingredient name label is never written here; any text it shows must be set through
        // the public field.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.unit, this.unit.getResources().getString(R.string.RecipeOverView_Ingredients_Unit));
        }
    }
}
