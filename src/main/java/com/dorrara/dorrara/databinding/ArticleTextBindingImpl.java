/*
 * Binds an article text element: the section title shows the title of the current Selection, and
 * the title and content views also receive fixed resource strings. Two dirty bits drive
 * executeBindings: setSelection sets 0x1, and invalidateAll, which the constructor calls once,
 * sets 0x2. setSelection and setVariable both end in a rebind request. The views are updated
 * later, on the binding's own pass, which reads the selection field as it is at that time.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrara.core.bean.article.Selection;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class ArticleTextBindingImpl extends ArticleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all three slots come from layout tags, with slot 0 as the root.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ArticleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ArticleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TypefaceText) bindings[1]
                , (TypefaceText) bindings[2]
                , (LinearLayout) bindings[0]
                );
        this.sectionTitle.setTag(null);
        this.cellContent.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, so the first pass writes the fixed strings and also the title,
        // because 0x2 falls inside the 0x3 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setSelection(Selection selection) {
        // The field is written before the bit is set, so any pass that sees 0x1 reads this value;
        // a null Selection leads setTitle to receive null at the next pass.
        this.selection = selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is handled: a value that is not a Selection makes the cast throw
        // ClassCastException, and any other id returns false without storing anything.
        if (4 == variableId) {
            setSelection((Selection) variable);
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
        java.lang.String sectionTitleTitle = null;
        // Reads the field once, so both checks in this pass use the same Selection even if
        // setSelection runs meanwhile.
        com.dorrara.core.bean.article.Selection selection = this.selection;

        // Example: after setSelection alone the flags are 0x1, so the title is re-read but the 0x2
        // block is skipped; after invalidateAll the flags are 0x2, and both this block and the
        // resource-string block run.
        if ((dirtyFlags & 0x3L) != 0) {
                if (selection != null) {
                    // read selection.title
                    sectionTitleTitle = selection.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewHelper.setTitle(this.sectionTitle, sectionTitleTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // When bit 0x2 is set, this runs after setTitle on the same view.
            TextViewHelper.setText((TextView) this.sectionTitle, sectionTitle.getResources().getString(R.string.ArticleDetail_Section_Title));
            TextViewHelper.setText((TextView) this.cellContent, cellContent.getResources().getString(R.string.ArticleDetail_Cell_Content));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selection
        flag 1 (0x2L): null
    flag mapping end*/
}
