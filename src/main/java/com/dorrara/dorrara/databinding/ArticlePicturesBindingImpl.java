/*
 * Binds a Selection's title, content and media tip to three text views, and writes fixed resource
 * strings into the same views on a full refresh. setSelection stores the value, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears these
 * bits under the lock, then updates the views whose bits are set, writing the selection text first
 * and the resource strings second. A full refresh therefore leaves the resource strings showing,
 * while a selection change on its own replaces them.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ArticlePicturesBindingImpl extends ArticlePicturesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // The cover image at index 4 is the only view found by id; indices 0 to 3 are filled by
        // mapBindings without this table.
        sViewsWithIds.put(R.id.coverPicture, 4);
    }

    private long mDirtyFlags = -1L;

    public ArticlePicturesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, for indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds
        ));
    }
    private ArticlePicturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order: bindings[1] is titleView, bindings[2] contentView,
        // bindings[4] coverPicture, bindings[3] mediaTipView and bindings[0] the root
        // pictureContainer.
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        this.mediaTipView.setTag(null);
        this.pictureContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit; 0x2 matches both masks, 0x3 and 0x2, so every block runs.
                mDirtyFlags = 0x2L;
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
    public void setSelection(com.dorrara.core.bean.article.Selection Selection) {
        // Bit 0x1 matches only the 0x3 mask, so the three texts come from the selection and the
        // resource strings are not reapplied. A null selection passes null to each view.
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 matches the id that setSelection passes to notifyPropertyChanged, and any other id
        // returns false. A value of any other type fails the cast.
        if (4 == variableId) {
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
        com.dorrara.core.bean.article.Selection selection = mSelection;
        java.lang.String selectionMediaTip = null;
        java.lang.String selectionTitle = null;
        java.lang.String selectionContent = null;

        // For example, after setSelection(s) the flags are 0x1. Since 0x1 & 0x3 is nonzero, the
        // three getters on s run; since 0x1 & 0x2 is 0, the resource-string block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                if (selection != null) {
                    // read selection.getMediaTip()
                    selectionMediaTip = selection.getMediaTip();
                    // read selection.getTitle()
                    selectionTitle = selection.getTitle();
                    // read selection.getContent()
                    selectionContent = selection.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewHelper.setTextOrGone(this.titleView, selectionTitle);
            TextViewHelper.setTextOrGone(this.contentView, selectionContent);
            TextViewHelper.setTextOrGone(this.mediaTipView, selectionMediaTip);
        }
        // Must stay after the selection block: on invalidateAll (flags 0x2) both blocks run, and
        // these strings overwrite the selection text.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewHelper.setText((TextView) this.titleView, this.titleView.getResources().getString(R.string.ArticleDetail_Section_Title));
            TextViewHelper.setText((TextView) this.contentView, this.contentView.getResources().getString(R.string.ArticleDetail_Cell_Content));
            TextViewHelper.setText((TextView) this.mediaTipView, this.mediaTipView.getResources().getString(R.string.ArticleDetail_Recipe_SubTitle));
        }
    }
    /* flag mapping
        flag 0 (0x1L): selection
        flag 1 (0x2L): null
      flag mapping end*/
}
