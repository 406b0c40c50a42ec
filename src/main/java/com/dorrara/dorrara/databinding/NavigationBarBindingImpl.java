/*
 * Finds the four views of the bar layout and writes one fixed string into its title. The
 * constructor maps the view tree into an array and hands the typed entries to
 * NavigationBarBinding. It then clears lookup tags and calls invalidateAll, which sets a dirty bit
 * and asks for a rebind. executeBindings later reads and clears that bit under the object lock
 * and, if it was set, puts the Navigation_Title string into titleText. No variables or observed
 * fields exist, so only invalidateAll causes new work.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class NavigationBarBindingImpl extends NavigationBarBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views that carry no binding tag go to fixed slots: closeButton to 2 and nav_shadow to
     * 3. Slots 0 and 1 (root and title) are filled from their tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.nav_shadow, 3);
    }
    /**
     * Bit 0x1 is the only flag used. Starting at -1 sets every bit, and the invalidateAll call in
     * the constructor narrows it to 1 before first use.
     */
    private long mDirtyFlags = -1L;

    public NavigationBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns a four-slot array, indexes 0 to 3, which the private
        // constructor casts to the view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
        ) {
        // The observed-field count is 0 because nothing is observed. Slots are passed in the
        // superclass parameter order, not slot order; for example, slot 0, the RelativeLayout
        // root, becomes rootLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TypefaceText) bindings[1]
            );
        // Clears the tags that located these two views, then tags the root with this binding so
        // the binding can be fetched from the view.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind variables
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the same lock that executeBindings uses to read and reset it, so a
        // request cannot be lost mid-pass. requestRebind then schedules the write instead of doing
        // it now.
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while the bit set by invalidateAll has not yet been consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so the id and value are ignored and true is returned
        // for any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags as one step. A request arriving while the text is being set
        // then lands in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x1 was set. The text is read from a string resource through the
        // view's own resources each time.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.Navigation_Title));
        }
    }

}
