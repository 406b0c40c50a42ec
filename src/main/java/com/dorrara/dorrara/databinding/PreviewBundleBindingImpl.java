/*
 * Fills the PreviewBundleBinding fields from a four-slot view array. Slot 0 is the root
 * LinearLayout and slot 1 the section title, found by its tag; slots 2 and 3 are the view-all
 * button and the RecyclerView, found by id. The constructor clears the mapping tags and calls
 * invalidateAll. The next executeBindings consumes bit 0 of mDirtyFlags and sets the section title
 * from RecipeOverView_Section_Title, and nothing else marks the binding dirty.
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

public class PreviewBundleBindingImpl extends PreviewBundleBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_preview_bundle_view_all, 2);
        sViewsWithIds.put(R.id.rv_preview_bundle, 3);
    }
    // views
    @NonNull
    private final LinearLayout container;
    /**
     * Kept here because the parent declares no field for the section title, yet executeBindings
     * must reach it.
     */
    @NonNull
    private final TypefaceText sectionTitle;

    public PreviewBundleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PreviewBundleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypefaceText) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.sectionTitle = (TypefaceText) bindings[1];
        this.sectionTitle.setTag(null);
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
        // Accepts any id without storing the value, so setting a variable never triggers a rebind.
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
            // Clearing inside the lock means an invalidateAll that runs after this point is kept
            // for the next pass rather than lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindingAdapter.setText((TextView) this.sectionTitle, sectionTitle.getResources().getString(R.string.RecipeOverView_Section_Title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
