/*
 * Binds the right-button bar into three slots: the root at 0, the tagged title at 1, and the right
 * button, found by id, at 2. The constructor passes the button image and the title to
 * RightButtonBaseBinding, clears the tagged lookup tags and schedules a first pass. That pass
 * writes a resource string into the title, and only invalidateAll makes it run again.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class RightButtonBinding extends RightButtonBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The right button is the only view mapped by id and becomes rightIcon.
        viewIds.put(R.id.rightButton, 2);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public RightButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private RightButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rightIcon is slot 2 and titleText is slot 1, in the base parameter order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TypefaceText) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The title had a lookup tag; the right button, found by id, did not, so it is left alone.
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
        // With no variables, the only source of bit 0x1 is invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText(this.titleText, this.titleText.getResources().getString(R.string.Navigation_Title));
        }
    }
}
