/*
 * Binds the recipe detail layout by resolving its views once in the constructor and handing them
 * to the base holder. It has no variables or observed fields, so a rebind does nothing but clear
 * its dirty state. The public constructor runs mapBindings over the inflated view into a 13-slot
 * array. The private one casts each slot into place, tags the root with this binding and marks
 * everything dirty so that a first pass is scheduled. hasPendingBindings reports that state until
 * executeBindings clears it.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.ObserveScrollView;
import com.dorrara.dorrara.view.fonts.TypefaceButton;

public class RecipeDetailBinding extends AbstractRecipeDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, the view with id
     * previewImage lands in slot 3, which the constructor casts to ImageView. Slot 0 has no id
     * entry here; the constructor reads it as the root RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(R.id.previewImage, 3);
        sViewsWithIds.put(R.id.previewImageShade, 4);
        sViewsWithIds.put(R.id.recipeTextShadow, 5);
        sViewsWithIds.put(R.id.previewScrollView, 6);
        sViewsWithIds.put(R.id.overviewContainer, 7);
        sViewsWithIds.put(R.id.shoppingContainer, 8);
        sViewsWithIds.put(R.id.ingredientContainer, 9);
        sViewsWithIds.put(R.id.downloadRecipeProgressBar, 10);
        sViewsWithIds.put(R.id.cookRecipe, 11);
        sViewsWithIds.put(R.id.tipView, 12);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to one bit.
     */
    private long mDirtyFlags = -1;

    public RecipeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private RecipeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (RelativeLayout) bindings[2]
                , (TypefaceButton) bindings[11]
                , (ProgressBar) bindings[10]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ObserveScrollView) bindings[6]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[12]
                , (View) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // The flags are read and cleared under the lock, so a concurrent invalidateAll either
        // lands before this pass or leaves its bit for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
