/*
 * Maps a layout's views into a four-slot array and passes them to PageLayoutBinding. On rebind it
 * sets subtitleText to the Navigation_Title string. invalidateAll sets the single dirty bit and
 * requests a rebind. executeBindings clears the flags under the lock and writes the text only when
 * that bit was set.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class CookbookFragmentBindingImpl extends PageLayoutBinding  {

  @android.support.annotation.Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @android.support.annotation.Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // cookbookList and createCookbook are located by id at slots 2 and 3. Slot 0 is the
    // RelativeLayout root and slot 1 a tagged TypefaceText.
    sViewsWithIds.put(R.id.cookbookList, 2);
    sViewsWithIds.put(R.id.createCookbook, 3);
  }

  public CookbookFragmentBindingImpl(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    // Four slots cover indexes 0 to 3; a larger id slot would need a larger count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CookbookFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast throws ClassCastException if the view at that slot changes type in the layout.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.support.v7.widget.RecyclerView) bindings[2]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        );
    // Only the two tagged views are cleared; the id-found list and create view are left untouched.
    this.container.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x1 is this binding's only dirty bit and overwrites the all-ones start value.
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
      // Clearing inside the lock means an invalidateAll during the write below triggers another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both the all-ones start value and invalidateAll set bit 0x1, so the first pass always writes
    // the title.
    if ((dirtyFlags & 0x1L) != 0) {
      // The string is looked up when the bind runs, from the view's current resources.
      com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.subtitleText, this.subtitleText.getResources().getString(R.string.Navigation_Title));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
