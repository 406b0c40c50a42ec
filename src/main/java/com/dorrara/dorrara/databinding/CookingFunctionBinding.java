/*
 * Binds fixed localized strings into the cooking-function views. The public constructor lets
 * mapBindings walk the inflated tree into a seven-slot array. The private one casts those slots
 * into the base fields, clears view tags and calls invalidateAll, which sets the dirty bit and
 * asks for a rebind. executeBindings then reads and clears that bit under the lock and writes the
 * texts, so they change only when invalidateAll runs again.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class CookingFunctionBinding extends CookingFunctionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings stores a view whose id is a key here at the paired slot; slot 6 is the
        // highest, so the count passed below must be at least 6 + 1 = 7.
        sViewsWithIds.put(R.id.tv_ingredient_title, 5);
        sViewsWithIds.put(R.id.ingredientList, 6);
    }

    /**
     * Bit 0x1 is the only flag executeBindings checks; any nonzero value means a rebind is
     * pending.
     */
    private long mDirtyFlags;

    public CookingFunctionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CookingFunctionBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot order must match the base constructor's parameters: slot 0 becomes rootLayout, 1
        // okButton, 2 secondFunctionText, 3 firstFunctionText, 4 functionTitle, 5 ingredientTitle,
        // 6 ingredientList.
        super(bindingComponent, root, 0, (TypefaceText) objects[4], (Button) objects[1], (TypefaceText) objects[3], (TypefaceText) objects[2], (LinearLayout) objects[6], (LinearLayout) objects[0], (TypefaceText) objects[5]);
        this.mDirtyFlags = -1L;
        this.functionTitle.setTag(null);
        this.okButton.setTag(null);
        this.firstFunctionText.setTag(null);
        this.secondFunctionText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;

            return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value and stores nothing, so no call here changes what
        // executeBindings writes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 1, so 1 & 0x1 is nonzero and all four
        // texts are set; a second pass finds 0 and writes nothing.
        if ((dirty & 0x1) != 0) {
            TextViewHelper.bindTextView((TextView) this.functionTitle, this.functionTitle.getResources().getString(R.string.CookingMode_FunctionButton));

            TextViewHelper.bindView(this.okButton, this.okButton.getResources().getString(R.string.CookingMode_FunctionOkButton));
            TextViewHelper.bindTextView((TextView) this.firstFunctionText, this.firstFunctionText.getResources().getString(R.string.CookingMode_FunctionButton));
            TextViewHelper.bindTextView((TextView) this.secondFunctionText, this.secondFunctionText.getResources().getString(R.string.CookingMode_FunctionButton));
        }
    }
}
