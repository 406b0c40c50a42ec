/*
 * Binds a layout with several root views, filling the section title and the two row titles with
 * localized strings. The public constructor maps all roots into a six-slot array. The private one
 * casts the slots into the base fields, clears their tags and calls invalidateAll, which sets bit
 * 0x1 and schedules executeBindings to write the texts once.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class SettingsSectionBinding extends SettingsSectionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings must fill all six slots from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags;

    public SettingsSectionBinding(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private SettingsSectionBinding(android.databinding.DataBindingComponent bindingComponent, View[] root, Object[] objects) {
        // Only the first root goes up as the binding's root view; slots map 4 topTitle, 5
        // topDivider, 0 sectionTitle, 1 middleDivider, 2 bottomTitle, 3 bottomDivider.
        super(bindingComponent, root[0], 0, (TypefaceText) objects[4], (View) objects[5], (TypefaceText) objects[0], (View) objects[1], (TypefaceText) objects[2], (View) objects[3]);
        this.mDirtyFlags = -1L;
        this.topTitle.setTag(null);
        this.topDivider.setTag(null);
        this.sectionTitle.setTag(null);
        this.middleDivider.setTag(null);
        this.bottomTitle.setTag(null);
        this.bottomDivider.setTag(null);
        // The array overload tags each root with this binding, so any of them leads back to it.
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
        // Both row titles receive the same cell string; the dividers are never written here.
        if ((dirty & 0x1) != 0) {
            TextViewHelper.bindTextView((TextView) this.topTitle, this.topTitle.getResources().getString(R.string.Setting_Cell_Title));
            TextViewHelper.bindTextView((TextView) this.sectionTitle, this.sectionTitle.getResources().getString(R.string.Setting_Section_Title));
            TextViewHelper.bindTextView((TextView) this.bottomTitle, this.bottomTitle.getResources().getString(R.string.Setting_Cell_Title));
        }
    }
}
