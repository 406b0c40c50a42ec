/*
 * Concrete binding for the quick-search cell: it maps three views and writes one fixed string
 * resource into the title text on its binding pass. The image is found by id and only exposed as a
 * field, and the root RelativeLayout is kept privately. A single dirty bit guarded by this
 * object's monitor links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class QuickSearchBindingImpl extends QuickSearchBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sparseIds;

  static {
    // Only the image is mapped by id, to slot 2; slots 0 and 1, the root and the title, come from
    // layout tags.
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.quickImage, 2);
  }
  // views
  private final android.widget.RelativeLayout rootLayout;

  private long dirtyFlags = -1L;
  public QuickSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 slots: root, title and image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseIds));
  }
  private QuickSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        );
    // The root layout is held here, not in the base class; clearing its tag and the title's tag
    // undoes the mapping marks.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the one flag this binding knows and schedules a pass.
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
    // Read and clear the flags together, so each invalidation is applied once.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
            String textAndroidStringSearchRecipeCellTitle = null;
    // After invalidateAll the flags are 0x1, so the title string is read here and written in the
    // next block.
    if ((dirtyFlags & 0x1L) != 0) {

            // read @string/Search_RecipeCell_Title
            textAndroidStringSearchRecipeCellTitle = titleText.getResources().getString(R.string.Search_RecipeCell_Title);
    }
    if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText((TextView) this.titleText, textAndroidStringSearchRecipeCellTitle);
        }
  }
}
