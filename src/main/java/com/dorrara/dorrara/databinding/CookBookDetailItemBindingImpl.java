/*
 * Keeps a cookbook recipe row in step with two variables: showActions decides whether the owner's
 * name and avatar are visible, and recipe supplies the owner and recipe names. Each setter stores
 * its value, marks its own dirty bit and schedules a rebind. executeBindings then takes and clears
 * the flags under the lock and updates only the views whose inputs changed. Bit 0x1 is
 * showActions, 0x2 is recipe, and 0x4, set by invalidateAll, forces both groups to refresh.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.core.bean.cookbook.CookBookDetailRecipeItem;
import com.dorrara.core.customview.swipelayout.SwipeLayout;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class CookBookDetailItemBindingImpl extends CookBookDetailItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits shared by the setters, invalidateAll and executeBindings; every read and write of
     * this field is made under the lock on this.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.loadView, 5);
        sViewsWithIds.put(R.id.iv_recipes_item_cover, 6);
        sViewsWithIds.put(R.id.itemClick, 7);
        sViewsWithIds.put(R.id.recipeDetailArea, 8);
    }

    public CookBookDetailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 is the SwipeLayout root, slots 1 to 3 are the tagged recipe name,
        // owner name and avatar, and slots 4 to 8 are the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CookBookDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypefaceText) bindings[2], (ImageView) bindings[3],
            (RelativeLayout) bindings[4], (View) bindings[7], (ImageView) bindings[6], (ProgressBar) bindings[5],
            (SwipeLayout) bindings[0], (LinearLayout) bindings[8], (TypefaceText) bindings[1]);
        this.ownerName.setTag(null);
        this.ownerAvatar.setTag(null);
        this.swipeLayout.setTag(null);
        this.recipeName.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first rebind fills every bound view even if neither setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under id 2, the same id setVariable maps to showActions, then
        // queues executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setRecipe(CookBookDetailRecipeItem recipe) {
        this.recipe = recipe;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // The cast unboxes the value, so a null or non-Boolean argument throws rather than
            // being ignored.
            setShowActions((boolean) variable);
        }
        else if (3 == variableId) {
            setRecipe((CookBookDetailRecipeItem) variable);
        }
        else {
            // Any other id leaves the binding untouched and reports false.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showActions = this.showActions;
        CookBookDetailRecipeItem recipe = this.recipe;
        // ownerVisibility is applied only after the 0x5 branch has computed it. The two names stay
        // null when recipe is null and are then written as null.
        int ownerVisibility = 0;
        java.lang.String recipeRecipeName = null;
        java.lang.String recipeOwnerName = null;

        // Mask 0x5 means showActions or invalidateAll. Example: setShowActions(false) alone leaves
        // flags at 0x1; 0x1 & 0x5 is nonzero, so ownerVisibility becomes GONE, while 0x1 & 0x6 is
        // 0, so the name texts are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (showActions) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            ownerVisibility = showActions ? View.VISIBLE : View.GONE;
        }
        // Mask 0x6 means recipe or invalidateAll. After setRecipe alone the flags are 0x2, so the
        // names are read and written but visibility is not touched.
        if ((dirtyFlags & 0x6L) != 0) {

            if (recipe != null) {
                // read recipe.recipeName
                recipeRecipeName = recipe.getRecipeName();
                // read recipe.ownerName
                recipeOwnerName = recipe.getOwnerName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.ownerName, recipeOwnerName);
            TextViewBindingAdapter.setText(this.recipeName, recipeRecipeName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The owner's name and avatar share one visibility value, so they always show or hide
            // together.
            this.ownerName.setVisibility(ownerVisibility);
            this.ownerAvatar.setVisibility(ownerVisibility);
        }
    }
}
