/*
 * Concrete binding for the profile like cell: it maps seven views and writes two fixed string
 * resources into the name and title text views. The container, cover image, type row and divider
 * are found by id and only exposed as fields. A single dirty bit, read and written under this
 * object's monitor, links invalidateAll and hasPendingBindings to the binding pass in
 * executeBindings.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ProfileLikeBindingImpl extends ProfileLikeBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sparseIds;

  static {
    // Id-to-slot map: container 3, cover image 4, type row 5, divider 6. Slots 0 to 2 come from
    // layout tags.
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.rl_profile_like_container, 3);
    sparseIds.put(R.id.iv_profile_like_cover_image, 4);
    sparseIds.put(R.id.ll_profile_like_type, 5);
    sparseIds.put(R.id.divider_profile_like, 6);
  }

  private long dirtyFlags = -1L;
  public ProfileLikeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The array has 7 slots, the highest mapped slot being 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sparseIds));
  }
  private ProfileLikeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The divider in slot 6 is cast to a plain View; the title is slot 1 and the name slot 2.
    super(bindingComponent, root, 0
        , (android.support.v7.widget.CardView) bindings[0]
        , (android.view.View) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        );
    // Clears the tags of the three tag-found views; the id-mapped views keep theirs.
    this.cardView.setTag(null);
    this.nameText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used, so invalidating always means reapplying both strings.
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
    // The flags are copied and zeroed in one locked step, so one invalidation leads to at most one
    // application.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
            String textAndroidStringProfileCookbookCellName = null;
            String textAndroidStringProfileCookbookCellTitle = null;
    // Both texts come from the Profile_CookbookCell string resources, read through each view's
    // resources.
    if ((dirtyFlags & 0x1L) != 0) {

            // read @string/Profile_CookbookCell_Name
            textAndroidStringProfileCookbookCellName = nameText.getResources().getString(R.string.Profile_CookbookCell_Name);
            // read @string/Profile_CookbookCell_Title
            textAndroidStringProfileCookbookCellTitle = titleText.getResources().getString(R.string.Profile_CookbookCell_Title);
    }
    if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText((TextView) this.nameText, textAndroidStringProfileCookbookCellName);
            TextViewHelper.setText((TextView) this.titleText, textAndroidStringProfileCookbookCellTitle);
        }
  }
}
