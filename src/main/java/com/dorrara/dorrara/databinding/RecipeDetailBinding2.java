/*
 * Binds the recipe detail layout to RecipeDetailBaseBinding with no included layouts. A 23-slot
 * array is filled from the inflated tree by tags and resource IDs, and the private constructor
 * casts each slot into its base-class field. The only value written is the overview button's
 * label, loaded from a string resource whenever the lock-guarded dirty bit is set. invalidateAll
 * sets that bit and requests a rebind, and executeBindings consumes it.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.ObserveScrollView;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class RecipeDetailBinding2 extends RecipeDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    static {
        // With no includes, null is passed, and every slot is either the root, a tagged view or a
        // view found by ID.
        INCLUDES = null;
        // Slots 2 to 22 come from resource IDs. With the root in slot 0 and the tagged overview
        // button in slot 1, that makes the 23 slots asked of mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.topBar, 2);
        VIEW_IDS.put(R.id.contentContainer, 3);
        VIEW_IDS.put(R.id.previewImage, 4);
        VIEW_IDS.put(R.id.tagImage, 5);
        VIEW_IDS.put(R.id.previewImageShade, 6);
        VIEW_IDS.put(R.id.downloadRecipeProgressBar, 7);
        VIEW_IDS.put(R.id.previewScrollView, 8);
        VIEW_IDS.put(R.id.overviewContainer, 9);
        VIEW_IDS.put(R.id.descriptionContainer, 10);
        VIEW_IDS.put(R.id.bundleContainer, 11);
        VIEW_IDS.put(R.id.plusContainer, 12);
        VIEW_IDS.put(R.id.plusLockContainer, 13);
        VIEW_IDS.put(R.id.shoppingContainer, 14);
        VIEW_IDS.put(R.id.ingredientContainer, 15);
        VIEW_IDS.put(R.id.stepOverviewContainer, 16);
        VIEW_IDS.put(R.id.recipeNoteContainer, 17);
        VIEW_IDS.put(R.id.recipeNutritionContainer, 18);
        VIEW_IDS.put(R.id.userCommentsContainer, 19);
        VIEW_IDS.put(R.id.userPhotosContainer, 20);
        VIEW_IDS.put(R.id.mightLikeContainer, 21);
        VIEW_IDS.put(R.id.tv_mode_choice, 22);
    }
    // views
    private final RelativeLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    public RecipeDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // The count 23 must equal the highest slot index plus one, here slot 22 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, INCLUDES, VIEW_IDS
        ));
    }
    private RecipeDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Slot 2 (R.id.topBar) becomes topBarView, slot 7
        // (R.id.downloadRecipeProgressBar) becomes downloadProgressBar, and slot 22
        // (R.id.tv_mode_choice) becomes modeChoiceText.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[3]
            , (TypefaceText) bindings[1]
            , (RelativeLayout) bindings[10]
            , (ProgressBar) bindings[7]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[13]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ObserveScrollView) bindings[8]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[16]
            , (ImageView) bindings[5]
            , (View) bindings[2]
            , (TypefaceText) bindings[22]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[20]
        );
        // The tags are cleared only on the two views that were found by tag, the button and the
        // root.
        this.overviewButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so the first pass writes the button label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is no included binding, so only this flag is set before the pass is
                // scheduled.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The answer depends only on this flag, since there is no child binding to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable ID and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears under the lock, so a new invalidate during the pass is kept for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The flags are 0x1 after construction or invalidateAll and 0 otherwise, so the label is
        // rewritten only after an invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

                // Loads the label from the button's own Resources, so it follows that view's
                // configuration.
                TextViewHelper.setText((TextView) this.overviewButton, this.overviewButton.getResources().getString(R.string.RecipeOverView_Button));
        }
    }

}
