/*
 * Binds a time filter cell whose fields come from FilterTimeBinding: a title, start and end time
 * texts, a root layout and a seek bar. The constructor locates the views by slot, clears the tags
 * on the four tagged views and calls invalidateAll, which sets bit 0x1 and requests a rebind.
 * executeBindings copies and clears the flags under the lock. When 0x1 is set, it binds the
 * Filter_Cell_Time resource string to the three text views through TextViewHelper.bindText. No
 * variables are held, so the texts are bound once per invalidation.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

/**
 * Fills FilterTimeBinding's fields by passing views in the order its constructor takes them:
 * title, root layout, start text, end text, seek bar.
 */
public class FilterCellAltBindingImpl extends FilterTimeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seek bar has an id but no binding tag, so it maps to slot 4; slots 0 to 3 come from
        // tags.
        sViewsWithIds.put(R.id.seekBar, 4);
    }

    public FilterCellAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilterCellAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the title, slot 0 the root layout, slot 1 the start text and slot 2 the end
        // text.
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (android.widget.SeekBar) bindings[4]
            );
        // Only the four tagged views have their tags cleared; the seek bar is left as it is.
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.startTimeText.setTag(null);
        this.endTimeText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x1 is the only bit in use.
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
        // No variables are tracked: every id returns true, and nothing is stored or scheduled.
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
            // Snapshot and clear happen together under the lock, so an invalidateAll arriving
            // during the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags of 0x1 after construction bind all three texts; a pass with flags 0
        // leaves the texts as they are.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.bindText(this.titleText, this.titleText.getResources().getString(R.string.Filter_Cell_Time));
            TextViewHelper.bindText(this.startTimeText, this.startTimeText.getResources().getString(R.string.Filter_Cell_Time));
            TextViewHelper.bindText(this.endTimeText, this.endTimeText.getResources().getString(R.string.Filter_Cell_Time));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
