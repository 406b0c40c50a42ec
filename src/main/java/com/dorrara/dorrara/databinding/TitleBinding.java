/*
 * Binds a plain title bar into two slots: the root layout at 0 and the tagged title text at 1. The
 * constructor passes the title to TitleBaseBinding, clears both lookup tags and schedules a first
 * pass. That pass writes a resource string into the title, and only invalidateAll makes it run
 * again.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class TitleBinding extends TitleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is found by id alone, so both slots come from tags and mapBindings gets null here.
     */
    private static final SparseIntArray viewIds = null;

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are enough: the root plus the one tagged title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TypefaceText) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll, so passes requested otherwise leave the title
        // unchanged.
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText(this.titleText, this.titleText.getResources().getString(R.string.Navigation_Title));
        }
    }
}
