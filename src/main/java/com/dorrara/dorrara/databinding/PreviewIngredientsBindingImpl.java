/*
 * Binds the ingredient preview layout and writes a fixed unit string into its unit label. The
 * constructor maps eight slots, hands seven views to PreviewIngredientsBinding, keeps the
 * LinearLayout root privately, clears the tags of the root and unit label, and calls
 * invalidateAll. executeBindings then sets the unit text whenever bit 0x1 is set. The ingredient
 * name and grocer views are only exposed and are never written here.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class PreviewIngredientsBindingImpl extends PreviewIngredientsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Six views are found by id into slots 2 to 7; slot 1, the unit label, is reached through
        // its binding tag.
        sViewsWithIds.put(R.id.tv_preview_ingredient_name, 2);
        sViewsWithIds.put(R.id.cl_preview_ingredient_grocer_container, 3);
        sViewsWithIds.put(R.id.iv_preview_ingredient_grocer_pic, 4);
        sViewsWithIds.put(R.id.tv_preview_ingredient_grocer_name, 5);
        sViewsWithIds.put(R.id.iv_preview_ingredient_grocer, 6);
        sViewsWithIds.put(R.id.tv_preview_ingredient_grocer_price, 7);
    }

    private final LinearLayout rootLayout;

    public PreviewIngredientsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PreviewIngredientsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameters: container 3, icon 6, picture 4, grocer name 5,
        // price 7, ingredient name 2, unit 1.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (ImageView) bindings[6], (ImageView) bindings[4],
            (TypefaceText) bindings[5], (TypefaceText) bindings[7], (TypefaceText) bindings[2], (TypefaceText) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and unit label have their tags cleared; the views reached by id are left
        // unchanged.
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
        // Bit 0x1 comes only from invalidateAll, so the unit text is rewritten once per
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.unit, this.unit.getResources().getString(R.string.RecipeOverView_Ingredients_Unit));
        }
    }
}
