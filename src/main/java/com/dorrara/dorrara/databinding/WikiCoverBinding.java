/*
 * Binds a wiki cover layout to WikiCoverBaseBinding. mapBindings collects ten slots, and the
 * private constructor casts nine of them and passes them up, keeps the root layout (which the base
 * lacks) as its own field, then queues a first pass. When the single dirty bit is set, a pass
 * writes the like label, title and type texts from string resources through TextViewHelper. The
 * images, dividers and loading view are left as the layout defines them.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class WikiCoverBinding extends WikiCoverBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root and slots 1 to 3 the tagged texts; the six views found by id
        // follow in slots 4 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadView, 4);
        sViewsWithIds.put(R.id.bgImage, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.imageDeadline, 7);
        sViewsWithIds.put(R.id.titleDivider, 8);
        sViewsWithIds.put(R.id.likeImage, 9);
    }
    private long mDirtyFlags = -1L;
    /**
     * Kept here because WikiCoverBaseBinding has no root field; it is set after super returns, and
     * its tag is then cleared.
     */
    private final RelativeLayout rootLayout;

    public WikiCoverBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WikiCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (TypefaceText) bindings[3]
                , (ImageView) bindings[9]
                , (ProgressBar) bindings[4]
                , (android.view.View) bindings[8]
                , (TypefaceText) bindings[2]
                , (TypefaceText) bindings[1]
                );
        this.likeLabel.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // Queued last, once the three text fields are ready for the pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the first pass reads 0x1 and sets all three texts; the flags are then 0, so
        // later passes set nothing until invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.likeLabel, this.likeLabel.getResources().getString(R.string.WikiDetail_Cover_Like));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.WikiDetail_Cover_Title));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.typeText, this.typeText.getResources().getString(R.string.WikiDetail_Cover_Type));
        }
    }
}
