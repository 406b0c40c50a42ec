/*
 * Concrete binding for the photos layout. mapBindings fills a 6-slot array: slots 1 to 4 are the
 * tagged text views, slot 5 is the RecyclerView found by id, and slot 0 is the root. After wiring,
 * invalidateAll sets bit 0x1 and requests a rebind. executeBindings then clears the flags under
 * the lock and, while that bit is set, loads four string resources into the text views.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class PreviewPhotosBindingImpl extends PreviewPhotosBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is mapped by id, to slot 5; the four text views have binding
        // expressions and are located through their tags.
        sViewsWithIds.put(R.id.lv_preview_photos, 5);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;

    public PreviewPhotosBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An array of 6 is needed because 5, the RecyclerView, is the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PreviewPhotosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[4]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            );
        // The four bound text views and the root lose the tags mapBindings relied on; rvPhotos
        // kept no such tag, so it needs no clearing.
        this.tvViewMore.setTag(null);
        this.tvViewAll.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvSectionTitle.setTag(null);
        this.tvNoResult.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taking the lock keeps the write from racing with executeBindings, which reads and resets
        // the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any flag bit is set, which after construction lasts until the first
            // binding pass.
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
        // With localFieldCount 0, no observable field is ever registered, so there is nothing to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and zeroed together, so a rebind requested during the text
            // updates below survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the resources for each id, only if its corresponding bit is set in dirtyFlags

        if ((dirtyFlags & 0x1L) != 0) {

                // Each text comes from the view's own Resources at bind time, so it follows the
                // current locale and configuration.
                TextViewHelper.setText(this.tvViewMore, this.tvViewMore.getResources().getString(R.string.RecipeOverView_ViewMoreRecipe));


                TextViewHelper.setText(this.tvViewAll, this.tvViewAll.getResources().getString(R.string.RecipeOverView_Comment_ViewAll_Button));


                TextViewHelper.setText(this.tvNoResult, this.tvNoResult.getResources().getString(R.string.RecipeOverView_NoResult));


                TextViewHelper.setText(this.tvSectionTitle, this.tvSectionTitle.getResources().getString(R.string.RecipeOverView_Section_Title));
        }
    }
}
