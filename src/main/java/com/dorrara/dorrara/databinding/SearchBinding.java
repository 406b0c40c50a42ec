/*
 * Binds the search bar into three slots: the root at 0, the tagged input at 1, and the search
 * button, found by id, at 2. The constructor hands the button and input to SearchBaseBinding,
 * clears the tagged lookup tags and schedules a first pass. That pass writes a resource string
 * into the input, and later passes repeat it only after invalidateAll.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;

public class SearchBinding extends SearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The view with id searchButton fills slot 2 and is cast to ImageButton for the base's
        // backButton field.
        viewIds.put(R.id.searchButton, 2);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // backButton takes slot 2 and searchInput slot 1, as the base parameters are ordered.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[2]
                , (TypefaceEditText) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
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
        if ((dirtyFlags & 0x1L) != 0) {

            // The input is an edit text, so each full refresh replaces whatever it currently holds
            // with this resource string.
            TextViewHelper.setText(this.searchInput, this.searchInput.getResources().getString(R.string.Search_TabBar_Title));
        }
    }
}
