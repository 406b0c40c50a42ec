/*
 * Builds an article-detail binding over an inflated view tree and writes two fixed resource
 * strings into its title and content text views. The public constructor collects the views into a
 * six-slot array with mapBindings. The private constructor passes them to the base class and
 * schedules the first pass, and executeBindings later applies the texts whenever the single dirty
 * bit is set. mDirtyFlags is the only shared state, and it is read and cleared under the object
 * lock.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class ArticleDetailBindingImpl2 extends ArticleDetailBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 3 to 5; slots 0 to 2 are filled from tags in the layout
     * instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.iv_recipes_item_cover, 4);
        sViewsWithIds.put(R.id.recipeName, 5);
    }

    public ArticleDetailBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // mapBindings has to run before the base constructor, so its array is passed through a
        // second constructor rather than kept in a local.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ArticleDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TypefaceText) bindings[1]
                , (RelativeLayout) bindings[3]
                , (TypefaceText) bindings[2]
                , (ImageView) bindings[4]
                , (TypefaceText) bindings[5]
                , (LinearLayout) bindings[0]
                );
        // Clears the layout tags that mapBindings used to find slots 0 to 2; the id-mapped views
        // keep theirs.
        this.sectionTitle.setTag(null);
        this.cellContent.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones by this point; this replaces
        // that with bit 0x1 and asks for a rebind, so the fixed texts are written on the first
        // pass.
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
        // No variable is declared here, so nothing is stored and the arguments are not read.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a rebind requested while the views
        // are being updated sets a fresh bit instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the strings are written on the first pass and
        // after each full invalidation, not on other passes.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.sectionTitle, sectionTitle.getResources().getString(R.string.ArticleDetail_Section_Title));
            TextViewHelper.setText((TextView) this.cellContent, cellContent.getResources().getString(R.string.ArticleDetail_Cell_Content));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
