/*
 * Binds the done bar layout into three slots: the root at 0, a tagged text at 1, and the done
 * button, found by id, at 2. The constructor passes the two texts to DoneBaseBinding, clears the
 * lookup tags and schedules a first pass. That pass puts a resource string into the right-hand
 * text. No variables or observed fields feed it, so it runs again only after invalidateAll.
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

public class DoneBinding extends DoneBaseBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.doneButton, 2);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public DoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private DoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // leftText is the done button at slot 2, and rightText is the tagged view at slot 1.
        super(bindingComponent, root, 0
                , (TypefaceText) bindings[2]
                , (TypefaceText) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tagged views have their lookup tags cleared; the done button was found by id
        // and keeps its tag.
        this.rightText.setTag(null);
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
        // Bit 0x1 is set only by invalidateAll, so the text is written on the first pass and after
        // each full refresh, and left alone on other passes.
        if ((dirtyFlags & 0x1L) != 0) {

            // The string is read through the view's own Resources, so it follows that view's
            // current configuration.
            TextViewHelper.setText(this.rightText, this.rightText.getResources().getString(R.string.Navigation_Title));
        }
    }
}
