/*
 * Concrete binding for a recipe ingredient row: it maps four views and writes a fixed string
 * resource into the unit text on its binding pass. The name text and padding view are found by id
 * and only exposed as fields, and the root RelativeLayout is kept privately. invalidateAll sets a
 * single dirty bit under this object's lock; executeBindings takes it and applies the unit string.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class RecipeIngredientBindingImpl extends RecipeIngredientBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sparseIds;

  static {
    // The name text goes to slot 2 and the padding view to slot 3; slots 0 and 1, the root and the
    // unit text, come from layout tags.
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.tv_preview_ingredient_name, 2);
    sparseIds.put(R.id.element_ingredient_padding, 3);
  }
  // views
  private final android.widget.RelativeLayout rootLayout;

  private long dirtyFlags = -1L;
  public RecipeIngredientBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 slots cover the highest mapped slot, 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseIds));
  }
  private RecipeIngredientBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The padding view from slot 3 is cast only to View.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The name text is id-mapped, so only the root's and the unit text's tags are cleared.
    this.unitText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, so any invalidation rewrites the unit text.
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
    // Copy the flags and zero them under the lock before touching views.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
            String textAndroidStringCookingModeIngredientsUnit = null;
    // The unit label is the only text this class writes; the name text is left to other code.
    if ((dirtyFlags & 0x1L) != 0) {

            // read @string/CookingMode_Ingredients_Unit
            textAndroidStringCookingModeIngredientsUnit = unitText.getResources().getString(R.string.CookingMode_Ingredients_Unit);
    }
    if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText((TextView) this.unitText, textAndroidStringCookingModeIngredientsUnit);
        }
  }
}
