/*
 * Binds a recipe-photo layout. mapBindings fills eight slots; six go to RecipePhotoBinding, while
 * the root and a navigation title stay in private fields. On rebind, the title receives the
 * Navigation_Title string when the invalidate bit is set. invalidateAll sets that bit and
 * schedules the rebind, and executeBindings takes and clears the flags under the lock.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class RecipePhotoBindingImpl extends RecipePhotoBinding  {

  @android.support.annotation.Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @android.support.annotation.Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The ids map to slots 2 to 7. Slots 0 and 1, the root and the title, are found by their
    // binding tags.
    sViewsWithIds.put(R.id.btn_recipe_photo_add_photo, 2);
    sViewsWithIds.put(R.id.rl_recipe_photo_top_bar, 3);
    sViewsWithIds.put(R.id.rv_recipe_photo_photoLists, 4);
    // The view with id noResultTip becomes slot 5 and is passed on as noResultText.
    sViewsWithIds.put(R.id.noResultTip, 5);
    sViewsWithIds.put(R.id.iv_nav_shadow, 6);
    sViewsWithIds.put(R.id.loadingView, 7);
  }
  // views
  @android.support.annotation.NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * Private here, so only this binding's rebind writes its text.
   */
  @android.support.annotation.NonNull
  private final com.dorrara.dorrara.view.fonts.TypefaceText navigationTitle;

  public RecipePhotoBindingImpl(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    // Eight slots cover indexes 0 to 7; loadingView at 7 is the highest.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private RecipePhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts throw ClassCastException if a view at one of these slots changes type.
    super(bindingComponent, root, 0
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[5]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.support.v7.widget.RecyclerView) bindings[4]
        );
    // Only the two tagged slots, 0 and 1, get their tags cleared; the id-found views are left
    // untouched.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.navigationTitle = (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1];
    this.navigationTitle.setTag(null);
    setRootTag(root);
    // Called after both private fields are set, because the scheduled rebind reads
    // navigationTitle.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The single bit 0x1 replaces the all-ones start value.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so an invalidateAll arriving mid-pass sets the bit
      // again instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Skipped unless bit 0x1 was set, so rebinds between invalidations do no resource lookup.
    if ((dirtyFlags & 0x1L) != 0) {
      com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.navigationTitle, this.navigationTitle.getResources().getString(R.string.Navigation_Title));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
