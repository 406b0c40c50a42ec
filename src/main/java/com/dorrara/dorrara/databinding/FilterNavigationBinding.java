/*
 * Binds the filter navigation header into five slots: the root at 0, two tagged texts at 1 and 2,
 * and two views found by id at 3 and 4. It clears the tagged views' lookup tags and schedules a
 * first pass. On each full refresh, that pass writes one resource string into the subtitle and
 * another into the action text.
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

public class FilterNavigationBinding extends FilterNavigationBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The clear button fills slot 3 and becomes titleText; the back button fills slot 4 and
        // becomes leftImage.
        viewIds.put(R.id.clearButton, 3);
        viewIds.put(R.id.backButton, 4);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public FilterNavigationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private FilterNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: back button image (4), clear button text (3),
        // subtitle (1), action (2).
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (TypefaceText) bindings[3]
                , (TypefaceText) bindings[1]
                , (TypefaceText) bindings[2]
        );
        // The tags are cleared only on the three tagged views, not on the two found by id.
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Both texts are written together, and only when invalidateAll has set bit 0x1.
        if ((dirtyFlags & 0x1L) != 0) {

            // Each string is read through its own view's Resources, so the two views could differ
            // only if their configurations do.
            TextViewHelper.setText(this.subtitleText, this.subtitleText.getResources().getString(R.string.Filter_Navigation_Button));
            TextViewHelper.setText(this.actionText, this.actionText.getResources().getString(R.string.Filter_Navigation_Title));
        }
    }

}
