/*
 * Fills a partner article cover with three fixed resource strings: the title, the like/date text
 * and the type name. mapBindings builds a nine-slot array in which indices 4 to 8 come from view
 * ids and indices 0 to 3 hold the root and the three text views. The constructor stores the views,
 * clears their tags and calls invalidateAll. executeBindings writes the strings when the single
 * dirty bit is set; with no variables or observed fields, only invalidateAll sets that bit.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ArticlePartnerBindingImpl extends ArticlePartnerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Index 4 onwards come from ids; indices 0 to 3 are filled by mapBindings without this
        // table.
        sViewsWithIds.put(R.id.pb_article_load_partner, 4);
        sViewsWithIds.put(R.id.mainCoverImage, 5);
        sViewsWithIds.put(R.id.imageDeadline, 6);
        sViewsWithIds.put(R.id.lineBar, 7);
        sViewsWithIds.put(R.id.likeImage, 8);
    }

    private long mDirtyFlags = -1L;
    /**
     * The root RelativeLayout at index 0, held only so its tag can be cleared.
     */
    private final android.widget.RelativeLayout mboundView0;

    public ArticlePartnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds
        ));
    }
    private ArticlePartnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order, not index order: bindings[1] is titleView,
        // bindings[6] is deadlineView and bindings[2] is typeNameView.
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            );
        this.titleView.setTag(null);
        this.likeAndDateView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit, which marks a full refresh.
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
        // Reads and clears the flags under the lock, so a concurrent invalidateAll leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The title uses a recipe-overview string, while the other two views use the same
            // cover strings as the article header binding.
            TextViewHelper.setText((TextView) this.titleView, this.titleView.getResources().getString(R.string.RecipeOverView_CoverTitle));
            TextViewHelper.setText((TextView) this.likeAndDateView, this.likeAndDateView.getResources().getString(R.string.ArticleDetail_Cover_LikeNum));
            TextViewHelper.setText((TextView) this.typeNameView, this.typeNameView.getResources().getString(R.string.ArticleDetail_Cover_TypeName));
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
