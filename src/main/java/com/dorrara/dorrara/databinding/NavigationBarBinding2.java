/*
 * Binds a navigation bar into three slots: the root at 0, the tagged title at 1, and the right
 * button, found by id, at 2. The button and title go to the SimpleTitleBinding base constructor.
 * The root and title lose their lookup tags, and a first pass is scheduled. That pass writes a
 * resource string into titleText, and later passes repeat it only after invalidateAll.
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

public class NavigationBarBinding2 extends SimpleTitleBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The right button is the only view found by id, at slot 2, and goes to the base as an
        // ImageView.
        viewIds.put(R.id.rightButton, 2);
    }
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public NavigationBarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private NavigationBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the right button image (slot 2) and then the title (slot 1).
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TypefaceText) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleText here is the field set by the SimpleTitleBinding constructor above, so it is
        // only read after super returns.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The title is written only when bit 0x1 is set, which happens solely in invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

                TextViewHelper.setText(this.titleText, this.titleText.getResources().getString(R.string.Navigation_Title));
        }
    }
}
