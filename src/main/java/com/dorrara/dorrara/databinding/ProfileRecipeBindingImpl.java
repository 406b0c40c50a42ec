/*
 * Concrete binding for the profile recipe cell: it maps five views and, on its binding pass,
 * writes one fixed string resource into the name text. The like container, cover image and loading
 * bar are found by id and only exposed as fields. A single dirty bit, set by invalidateAll and
 * consumed by executeBindings under this object's lock, decides whether that text is written.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ProfileRecipeBindingImpl extends ProfileRecipeBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sparseIds;

  static {
    // The container id is mapped to slot 2, the cover image to 3 and the loading bar to 4; slots 0
    // and 1 come from tags.
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.rl_profile_like_container, 2);
    sparseIds.put(R.id.iv_profile_recipe_cover_image, 3);
    sparseIds.put(R.id.pb_profile_recipe_loading, 4);
  }

  private long dirtyFlags = -1L;
  public ProfileRecipeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 5 slots cover the highest mapped slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sparseIds));
  }
  private ProfileRecipeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the CardView, is the root; slot 1 is the name text.
    super(bindingComponent, root, 0
        , (android.support.v7.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        );
    // Only the card and the name text were found by tag, so only their tags are cleared.
    this.cardView.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Swap the flags out under the lock; a later invalidation sets them again.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
            String textAndroidStringProfileCookbookCellName = null;
    // The name string is read only when bit 0x1 is set; otherwise the variable stays null and the
    // write below is skipped too.
    if ((dirtyFlags & 0x1L) != 0) {

            // read @string/Profile_CookbookCell_Name
            textAndroidStringProfileCookbookCellName = nameText.getResources().getString(R.string.Profile_CookbookCell_Name);
    }
    if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText((TextView) this.nameText, textAndroidStringProfileCookbookCellName);
        }
  }
}
