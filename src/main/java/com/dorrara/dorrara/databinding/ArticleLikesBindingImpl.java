/*
 * Writes two fixed resource strings into the title and description views of the likes layout.
 * mapBindings fills a five-slot array: the progress bar and the item image are found by id, and
 * the other views sit at indices 0 to 2. The constructor stores the views and calls invalidateAll,
 * and executeBindings then clears the single dirty bit and sets both texts. No variable or
 * observable field can set the bit again, so later updates happen only through invalidateAll.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ArticleLikesBindingImpl extends ArticleLikesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // These ids give indices 3 and 4; indices 0 to 2 are filled by mapBindings without this
        // table.
        sViewsWithIds.put(R.id.pb_article_load, 3);
        sViewsWithIds.put(R.id.itemImage, 4);
    }

    private long mDirtyFlags = -1L;

    public ArticleLikesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds
        ));
    }
    private ArticleLikesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: bindings[2] is titleView, bindings[1] is
        // descriptionView and bindings[0] is the root LinearLayout.
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            );
        // Clears the tags on the views that receive text and on the root before the root is tied
        // to this binding.
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.llRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit, which marks a full refresh.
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
        // Snapshots and resets the flags under the lock; a bit set afterwards waits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Both strings come from each view's own Resources.
            TextViewHelper.setText((TextView) this.titleView, this.titleView.getResources().getString(R.string.ArticleDetail_HowTo_Name));
            TextViewHelper.setText((TextView) this.descriptionView, this.descriptionView.getResources().getString(R.string.ArticleDetail_HowTo));
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
