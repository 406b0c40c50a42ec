/*
 * Fills the PreviewCommentsBinding fields from a seven-slot view array and sets four fixed strings
 * on them. Slots 1 to 4 are text views found by binding tag, slots 5 and 6 are the divider and
 * list found by id, and slot 0 is the root LinearLayout. The constructor clears the mapping tags
 * and calls invalidateAll. The next executeBindings consumes bit 0 of mDirtyFlags and pushes the
 * four strings through TextBindingAdapter, and no variable or observed field marks the binding
 * dirty again.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextBindingAdapter;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class PreviewCommentsBindingImpl extends PreviewCommentsBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_preview_fragment_comment_divider, 5);
        sViewsWithIds.put(R.id.lv_preview_comments, 6);
    }
    // views
    @NonNull
    private final LinearLayout container;

    public PreviewCommentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PreviewCommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the view-more text is slot 4, the view-all
        // button 2, the list 6, the title 1, the no-result text 3 and the divider 5.
        super(bindingComponent, root, 0
            , (TypefaceText) bindings[4]
            , (TypefaceText) bindings[2]
            , (RecyclerView) bindings[6]
            , (TypefaceText) bindings[1]
            , (TypefaceText) bindings[3]
            , (View) bindings[5]
            );
        // Only the four tagged text views and the root have their tags cleared; the divider and
        // list, found by id, are not touched.
        this.viewMoreRecipesText.setTag(null);
        this.viewAllCommentsButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.sectionTitle.setTag(null);
        this.noResultText.setTag(null);
        setRootTag(root);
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
        // All four strings are set under the one flag, so a single invalidateAll refreshes every
        // text together.
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindingAdapter.setText((TextView) this.viewMoreRecipesText, viewMoreRecipesText.getResources().getString(R.string.RecipeOverView_ViewMoreRecipe));
            TextBindingAdapter.setText((TextView) this.viewAllCommentsButton, viewAllCommentsButton.getResources().getString(R.string.RecipeOverView_Comment_ViewAll_Button));
            TextBindingAdapter.setText((TextView) this.sectionTitle, sectionTitle.getResources().getString(R.string.RecipeOverView_Section_Title));
            TextBindingAdapter.setText((TextView) this.noResultText, noResultText.getResources().getString(R.string.RecipeOverView_NoResult));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
