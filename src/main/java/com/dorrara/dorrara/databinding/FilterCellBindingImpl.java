/*
 * Binds a time filter cell through FilterTimeBinding's fields: a title, start and end time texts,
 * a root layout and a seek bar. The constructor maps the views by slot, clears the tags on the
 * four tagged views and calls invalidateAll, which sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock. When 0x1 is set, it applies the
 * Filter_Cell_Time resource string to the three text views through TextViewHelper.bindText. The
 * class holds no variables, so the texts are bound once per invalidation.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

/**
 * Passes views to FilterTimeBinding in its constructor's order: title, root layout, start text,
 * end text, seek bar.
 */
public class FilterCellBindingImpl extends FilterTimeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seek bar is found by id, not by binding tag, and goes into slot 4; slots 0 to 3 are
        // filled from tags.
        sViewsWithIds.put(R.id.seekBar, 4);
    }

    public FilterCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilterCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the title, slot 0 the root layout, slot 1 the start text and slot 2 the end
        // text.
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (android.widget.SeekBar) bindings[4]
            );
        // Tags are cleared only on the four tagged views; the seek bar is not touched.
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
                // Replaces the flags with the only bit in use, 0x1.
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
        // Any id returns true, and nothing is stored or scheduled, because this class tracks no
        // variables.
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
            // Taking and clearing the flags under one lock keeps an invalidateAll that arrives
            // during the pass pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: construction leaves the flags at 0x1, so the first pass binds all three texts;
        // a later pass with flags 0 changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.bindText(this.titleText, this.titleText.getResources().getString(R.string.Filter_Cell_Time));
            TextViewHelper.bindText(this.startTimeText, this.startTimeText.getResources().getString(R.string.Filter_Cell_Time));
            TextViewHelper.bindText(this.endTimeText, this.endTimeText.getResources().getString(R.string.Filter_Cell_Time));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
