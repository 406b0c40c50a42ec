/*
 * Concrete binding for the ingredients layout: it maps three views out of the inflated tree, then
 * fills the two text views with fixed string resources. The constructor maps the views, clears
 * their layout tags, registers itself on the root and marks itself dirty. executeBindings later
 * takes the single dirty bit under the lock and applies both strings. No variables or observable
 * fields are tracked, so only invalidateAll sets off the text assignment again.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class IngredientsBindingImpl extends IngredientsBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sparseIds = null;
  // views
  private final android.widget.RelativeLayout rootLayout;

  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll narrows
   * it to 0x1; zero means there is nothing to apply.
   */
  private long dirtyFlags = -1L;
  public IngredientsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // With no id map, mapBindings returns a three-slot array: slot 0 is the root RelativeLayout
    // and slots 1 and 2 are the unit and normal text views, as the casts below expect.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseIds));
  }
  private IngredientsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tags that were used to find these views during mapping.
    this.rootLayout.setTag(null);
    this.unitText.setTag(null);
    this.normalText.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil can find it from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag that executeBindings checks; requestRebind then schedules that pass
        // rather than running it inline.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The value is not stored anywhere; the class has no variable fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copy and reset under the lock, so an invalidateAll that arrives during this pass sets a
    // fresh bit and causes another pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
            String textAndroidStringRecipeOverViewIngredientsUnit = null;
            String textAndroidStringRecipeOverViewIngredientsNormal = null;
    // After construction dirtyFlags is 0x1, so 0x1 & 0x1 is non-zero and both strings are read; a
    // second pass with nothing invalidated sees 0 and does nothing.
    if ((dirtyFlags & 0x1L) != 0) {

            // read @string/RecipeOverView_Ingredients_Unit
            textAndroidStringRecipeOverViewIngredientsUnit = unitText.getResources().getString(R.string.RecipeOverView_Ingredients_Unit);
            // read @string/RecipeOverView_Ingredients_Normal
            textAndroidStringRecipeOverViewIngredientsNormal = normalText.getResources().getString(R.string.RecipeOverView_Ingredients_Normal);
    }
    if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText((TextView) this.unitText, textAndroidStringRecipeOverViewIngredientsUnit);
            TextViewHelper.setText((TextView) this.normalText, textAndroidStringRecipeOverViewIngredientsNormal);
        }
  }
}
