/*
 * Binds a Selection and a visibility flag to the recipe section views. setVisible sets bit 0x1,
 * setSelection sets bit 0x2 and invalidateAll sets bit 0x4, each followed by a rebind request.
 * executeBindings snapshots and clears the bits under the lock and updates only the views tied to
 * them. The flag shows or hides the recipe author and the thumbnail, and the selection fills five
 * text views; a full refresh then writes resource strings into the title, content and media tip
 * views. The media tip view, bindings[6], has no field in the superclass and is held here as
 * mboundView6.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ArticleRecipeBindingImpl extends ArticleRecipeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // These ids give indices 7 and 8; indices 0 to 6 are filled by mapBindings without this
        // table.
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.iv_recipes_item_cover, 8);
    }

    private long mDirtyFlags = -1L;
    /**
     * Text view at index 6 that shows the media tip, private to this class.
     */
    private final com.dorrara.dorrara.view.fonts.TypefaceText mboundView6;

    public ArticleRecipeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds
        ));
    }
    private ArticleRecipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order: bindings[1] is titleView, bindings[5]
        // recipeAuthorView, bindings[3] thumbnailImage, bindings[7] llRecipeItem, bindings[2]
        // contentView, bindings[8] coverImage, bindings[4] recipeNameView and bindings[0] the
        // root.
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags on the root and on every view that executeBindings writes to, before the
        // root is tied to this binding.
        this.titleView.setTag(null);
        this.recipeAuthorView.setTag(null);
        this.thumbnailImage.setTag(null);
        this.contentView.setTag(null);
        this.mboundView6 = (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[6];
        this.mboundView6.setTag(null);
        this.recipeNameView.setTag(null);
        this.llRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh: 0x4 matches the masks 0x5, 0x6 and 0x4, so every block runs.
                mDirtyFlags = 0x4L;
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
    public void setVisible(boolean Visible) {
        // Bit 0x1 reaches only the visibility block.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSelection(com.dorrara.core.bean.article.Selection Selection) {
        // Bit 0x2 reaches only the text block, so the resource strings are not reapplied and the
        // selection values replace them. A null selection sets all five texts to null.
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 sets the flag and id 1 sets the selection, the same ids these setters pass to
        // notifyPropertyChanged; any other id returns false. A null value for id 2 fails the
        // unboxing cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setVisible((boolean) variable);
        }
        else if (1 == variableId) {
            setSelection((com.dorrara.core.bean.article.Selection) variable);
        }
        else {
            variableSet = false;
        }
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
        boolean visible = mVisible;
        com.dorrara.core.bean.article.Selection selection = mSelection;
        int dataBindingVisibleGone = 0;
        // For example, a first bind with mVisible still false yields 8 (GONE), which hides the
        // author and the thumbnail. A later setVisible(true) sets only 0x1 and yields 0 (VISIBLE)
        // on the next pass.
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
        java.lang.String selectionTitle = null;
        java.lang.String selectionRecipeAuthor = null;
        java.lang.String selectionContent = null;
        java.lang.String selectionMediaTip = null;
        java.lang.String selectionRecipeName = null;

        // The five strings are read only when the selection changed or on a full refresh.
        // Otherwise they stay null, and they are not written because the write block uses the same
        // mask.
        if ((dirtyFlags & 0x6L) != 0) {

                if (selection != null) {
                    // read selection.getTitle()
                    selectionTitle = selection.getTitle();
                    // read selection.getRecipeAuthor()
                    selectionRecipeAuthor = selection.getRecipeAuthor();
                    // read selection.getContent()
                    selectionContent = selection.getContent();
                    // read selection.getMediaTip()
                    selectionMediaTip = selection.getMediaTip();
                    // read selection.getRecipeName()
                    selectionRecipeName = selection.getRecipeName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.recipeAuthorView.setVisibility(dataBindingVisibleGone);
            this.thumbnailImage.setVisibility(dataBindingVisibleGone);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Title, content and media tip go through TextViewHelper.setTextOrGone, while the
            // recipe author and recipe name use TextViewBindingAdapter.setText.
            TextViewHelper.setTextOrGone(this.titleView, selectionTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeAuthorView, selectionRecipeAuthor);
            TextViewHelper.setTextOrGone(this.contentView, selectionContent);
            TextViewHelper.setTextOrGone(this.mboundView6, selectionMediaTip);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recipeNameView, selectionRecipeName);
        }
        // Must follow the selection block: on a full refresh these resource strings overwrite the
        // selection's title, content and media tip, while the recipe author and recipe name keep
        // the selection values.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewHelper.setText((TextView) this.titleView, this.titleView.getResources().getString(R.string.ArticleDetail_Section_Title));
            TextViewHelper.setText((TextView) this.contentView, this.contentView.getResources().getString(R.string.ArticleDetail_Cell_Content));
            TextViewHelper.setText((TextView) this.mboundView6, this.mboundView6.getResources().getString(R.string.ArticleDetail_Recipe_SubTitle));
        }
    }
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): selection
        flag 2 (0x4L): null
        flag 3 (0x8L): visible ? VISIBLE : GONE
        flag 4 (0x10L): visible ? VISIBLE : GONE
      flag mapping end*/
}
