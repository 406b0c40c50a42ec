/*
 * Binds element_article by mapping its views into a five-slot array, handing them to
 * ArticleDetailBinding, and on rebind filling three text views from string resources through
 * TextViewHelper. The constructor ends with invalidateAll, which sets the dirty bit and schedules
 * a rebind. executeBindings later takes and clears the flags under the object lock and writes the
 * texts only when bit 0x1 was set. With no variables or observed fields, the texts are rewritten
 * only after invalidateAll runs again.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class ArticleDetailBindingImpl extends ArticleDetailBinding  {

  @android.support.annotation.Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @android.support.annotation.Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only mediaContainer is found by id, at slot 4. Slots 0 to 3 are the tagged views, which is
    // why those get their tags cleared below.
    sViewsWithIds.put(R.id.mediaContainer, 4);
  }

  public ArticleDetailBindingImpl(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    // mapBindings walks root and fills an Object[5]; the size must exceed the highest slot used,
    // 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ArticleDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order must match the super constructor's parameter order: 1 is sectionTitle, 2
    // cellContent, 4 mediaContainer, 3 recipeSubtitle and 0 rootLayout.
    super(bindingComponent, root, 0
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Clears the binding tags left on bound views, so app code reading these tags sees null.
    this.sectionTitle.setTag(null);
    this.cellContent.setTag(null);
    this.recipeSubtitle.setTag(null);
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can later return it for that view.
    setRootTag(root);
    // Runs last, after every field is assigned, because the rebind it schedules reads those
    // fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs because 0x1 is the only bit this binding uses; it also replaces
        // the all-ones start value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock pairs with the one in executeBindings, so this read sees flags cleared or set on
    // another thread.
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
      // Snapshot and clear happen under the lock, so an invalidateAll that arrives during the
      // writes below sets the bit again and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 comes only from the initial value or invalidateAll, so rebinds between invalidations
    // skip these resource lookups.
    if ((dirtyFlags & 0x1L) != 0) {
      // Each string is resolved from the view's own resources at bind time, so it follows that
      // view's current configuration.
      com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.sectionTitle, this.sectionTitle.getResources().getString(R.string.ArticleDetail_Section_Title));
      com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.cellContent, this.cellContent.getResources().getString(R.string.ArticleDetail_Cell_Content));
      com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.recipeSubtitle, this.recipeSubtitle.getResources().getString(R.string.ArticleDetail_Recipe_SubTitle));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
