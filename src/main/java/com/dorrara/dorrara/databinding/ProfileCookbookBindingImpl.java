/*
 * Concrete binding for the profile cookbook cell: it maps seven views and fills the recipe-count,
 * name and add-new text views with fixed string resources. The cover image and the two containers
 * are found by id and exposed only as fields. Construction clears the mapping tags, registers the
 * binding on the root and sets the single dirty bit. executeBindings takes that bit under this
 * object's lock and applies the three strings. Nothing else sets the bit except invalidateAll.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ProfileCookbookBindingImpl extends ProfileCookbookBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sparseIds;

  static {
    // The create container goes to slot 4, the cookbook container to slot 5 and the cover image to
    // slot 6; slots 0 to 3 come from layout tags.
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.rl_create_cookbook_container, 4);
    sparseIds.put(R.id.rl_cookbook_container, 5);
    sparseIds.put(R.id.iv_profile_cookbook_cover_image, 6);
  }

  private long dirtyFlags = -1L;
  public ProfileCookbookBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The array size of 7 is the highest slot, 6, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sparseIds));
  }
  private ProfileCookbookBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root CardView. The text views are numbered in reverse of their parameters:
    // count is slot 3, name slot 2 and add-new slot 1.
    super(bindingComponent, root, 0
        , (android.support.v7.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        );
    // Only the tag-found views are cleared here: the card and the three text views.
    this.cardView.setTag(null);
    this.recipeCountText.setTag(null);
    this.nameText.setTag(null);
    this.addNewText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Resets any leftover bits to just 0x1 before scheduling the pass.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings clears the bit.
    synchronized(this) {
        if (dirtyFlags != 0) {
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
    // Local copy of the flags, so the view updates below run without holding the lock.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
            String textAndroidStringProfileCookbookCellRecipeCount = null;
            String textAndroidStringProfileCookbookCellName = null;
            String textAndroidStringProfileCookbookCellAddNew = null;
    // With the flags at 0x1, all three resource strings are read; with 0 nothing is read and the
    // next block is skipped as well.
    if ((dirtyFlags & 0x1L) != 0) {

            // read @string/Profile_CookbookCell_RecipeCount
            textAndroidStringProfileCookbookCellRecipeCount = recipeCountText.getResources().getString(R.string.Profile_CookbookCell_RecipeCount);
            // read @string/Profile_CookbookCell_Name
            textAndroidStringProfileCookbookCellName = nameText.getResources().getString(R.string.Profile_CookbookCell_Name);
            // read @string/Profile_CookbookCell_AddNew
            textAndroidStringProfileCookbookCellAddNew = addNewText.getResources().getString(R.string.Profile_CookbookCell_AddNew);
    }
    // Each string goes only to the view it was read from.
    if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText((TextView) this.recipeCountText, textAndroidStringProfileCookbookCellRecipeCount);
            TextViewHelper.setText((TextView) this.nameText, textAndroidStringProfileCookbookCellName);
            TextViewHelper.setText((TextView) this.addNewText, textAndroidStringProfileCookbookCellAddNew);
        }
  }
}
