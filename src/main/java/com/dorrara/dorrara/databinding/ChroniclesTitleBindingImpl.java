/*
 * Binds a chronicles title element by writing three fixed resource strings into the user name,
 * title and type name text views. Views are collected into an eight-slot array and passed to the
 * base class. The root layout is kept here as a private field, because the base class declares no
 * field for it. A single dirty bit, set by invalidateAll and cleared under the lock in
 * executeBindings, decides when the strings are written; no variables or observable fields are
 * bound.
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

public class ChroniclesTitleBindingImpl extends ChroniclesTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 4 to 7; slots 0 to 3 come from layout tags, with slot 0 as the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipeDetailArea, 4);
        sViewsWithIds.put(R.id.typeContainer, 5);
        sViewsWithIds.put(R.id.titleDivider, 6);
        sViewsWithIds.put(R.id.authorProfile, 7);
    }

    // views
    private final RelativeLayout rootLayout;

    public ChroniclesTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 8 must cover the highest slot, 7, which authorProfile uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChroniclesTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TypefaceText) bindings[1]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[4]
                , (TypefaceText) bindings[2]
                , (View) bindings[6]
                , (TypefaceText) bindings[3]
                , (LinearLayout) bindings[5]
                );
        this.userName.setTag(null);
        // Slot 0 is the root RelativeLayout, which only this class holds.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.typeName.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1, so the first pass writes the strings.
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
        // No variables exist, so nothing is stored for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each string is read from that view's own Resources at bind time, so it follows the
        // view's current configuration.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.userName, userName.getResources().getString(R.string.Chronicles_UserName));
            TextViewHelper.setText((TextView) this.title, title.getResources().getString(R.string.Chronicles_Title));
            TextViewHelper.setText((TextView) this.typeName, typeName.getResources().getString(R.string.Chronicles_TypeName));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
