/*
 * Binds the filter bar layout into three slots: the root content layout at 0, the tagged action
 * text at 1, and the title text at 2, found by its filter id. The first pass after construction
 * puts a resource string into the action text. With no variables or observed fields, later passes
 * repeat that only after invalidateAll.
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

public class FilterBinding extends FilterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.filter, 2);
    }

    private long dirtyFlags = -1L;

    public FilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches FilterBaseBinding's parameters: title (slot 2), content layout (slot
        // 0), action text (slot 1).
        super(bindingComponent, root, 0
                , (TypefaceText) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TypefaceText) bindings[1]
        );
        // Both tagged views lose their lookup tags; the title view, mapped by id, keeps its own.
        this.contentLayout.setTag(null);
        this.actionText.setTag(null);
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
        // A pass that runs while bit 0x1 is clear changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            // The text comes from the action view's own Resources on each full refresh.
            TextViewHelper.setText(this.actionText, this.actionText.getResources().getString(R.string.Navigation_Title));
        }
    }
}
