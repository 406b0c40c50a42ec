/*
 * Binds an Article and a visibility flag to the article header views. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later snapshots and
 * clears the bits under the object lock and updates only the views tied to the bits that are set.
 * Bit 0x4 marks a full refresh: the constructor sets it through invalidateAll, and it also writes
 * fixed resource strings after the article text. mapBindings supplies every view in one array, and
 * indices 6 to 10 are mapped from the view ids in sViewsWithIds.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ArticleHeadBindingImpl extends ArticleHeadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Index 6 onwards are views looked up by id; indices 0 to 5 are filled by mapBindings
        // without this table.
        sViewsWithIds.put(R.id.pb_article_load_view, 6);
        sViewsWithIds.put(R.id.mainCoverImage, 7);
        sViewsWithIds.put(R.id.imageDeadline, 8);
        sViewsWithIds.put(R.id.lineBar, 9);
        sViewsWithIds.put(R.id.likeImage, 10);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root RelativeLayout at index 0, kept only so its tag can be cleared.
     */
    private final android.widget.RelativeLayout mboundView0;

    public ArticleHeadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the length of the bindings array, one slot for each index from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds
        ));
    }
    private ArticleHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not index order: bindings[2] becomes
        // titleView, bindings[1] authorView and bindings[8] deadlineView.
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            );
        // Clears the tags on the root and on every view that executeBindings writes to, then ties
        // this binding to the root.
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.likeAndDateView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userImageView.setTag(null);
        this.typeNameView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show the resource strings before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone matches the masks 0x5, 0x6 and 0x4,
                // so every block in executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVisible(boolean Visible) {
        // Bit 0x1 reaches only the visibility block, so the author view and the user image change
        // visibility but no text is rewritten.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setArticle(com.dorrara.core.bean.article.Article Article) {
        // Bit 0x2 reaches only the article text block. A new article therefore replaces the
        // placeholder strings in the author, likeAndDate and typeName views without the
        // placeholders being reapplied. Null is accepted and sets all four texts to null.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id: 2 sets the visibility flag and 6 sets the article, the same
        // ids these setters pass to notifyPropertyChanged. Any other id returns false. A null
        // value for id 2 fails the unboxing cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setVisible((boolean) variable);
        }
        else if (6 == variableId) {
            setArticle((com.dorrara.core.bean.article.Article) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a setter that runs during the
        // update leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = mVisible;
        com.dorrara.core.bean.article.Article article = mArticle;
        int dataBindingVisibleGone = 0;
        // 0x5 covers the visibility bit and the full-refresh bit. For example, after
        // setVisible(false) the flags are 0x1, so this block yields 8 (GONE). The later text
        // blocks are skipped because 0x1 & 0x6 and 0x1 & 0x4 are both 0.
        if ((dirtyFlags & 0x5L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {
                    if (visible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read visible ? VISIBLE : GONE
                dataBindingVisibleGone = (visible) ? 0 : 8;
        }
        java.lang.String articleTitle = null;
        java.lang.String articleTypeName = null;
        java.lang.String articleLikeAndDate = null;
        java.lang.String articleAuthorName = null;

        // 0x6 covers an article change and a full refresh; with a null article all four strings
        // stay null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (article != null) {
                    // read article.getTitle()
                    articleTitle = article.getTitle();
                    // read article.getTypeName()
                    articleTypeName = article.getTypeName();
                    // read article.getLikeAndDate()
                    articleLikeAndDate = article.getLikeAndDate();
                    // read article.getAuthorName()
                    articleAuthorName = article.getAuthorName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.authorView.setVisibility(dataBindingVisibleGone);
            this.userImageView.setVisibility(dataBindingVisibleGone);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, articleAuthorName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeAndDateView, articleLikeAndDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeNameView, articleTypeName);
        }
        // Runs after the article text block. On a full refresh the resource strings therefore
        // overwrite the author, likeAndDate and typeName text, while titleView keeps the article
        // title. A later setArticle on its own puts the article values back.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewHelper.setText((TextView) this.authorView, this.authorView.getResources().getString(R.string.ArticleDetail_Cover_UserName));
            TextViewHelper.setText((TextView) this.likeAndDateView, this.likeAndDateView.getResources().getString(R.string.ArticleDetail_Cover_LikeNum));
            TextViewHelper.setText((TextView) this.typeNameView, this.typeNameView.getResources().getString(R.string.ArticleDetail_Cover_TypeName));
        }
    }
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): article
        flag 2 (0x4L): null
        flag 3 (0x8L): visible ? VISIBLE : GONE
        flag 4 (0x10L): visible ? VISIBLE : GONE
      flag mapping end*/
}
