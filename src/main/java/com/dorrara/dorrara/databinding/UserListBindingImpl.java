/*
 * Binds a user-list layout. mapBindings fills six slots, five go to UserListBinding and the root
 * stays private. On rebind, navigationTitle receives the Navigation_Title string. invalidateAll
 * sets the one dirty bit and requests a rebind; executeBindings clears the flags under the lock
 * and writes the title only when that bit was set.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class UserListBindingImpl extends UserListBinding  {

  @android.support.annotation.Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @android.support.annotation.Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Ids fill slots 2 to 5. Slot 0, the root, and slot 1, navigationTitle, come from binding
    // tags.
    sViewsWithIds.put(R.id.userList, 2);
    // The view with id noResultTip becomes slot 5... no: slot 3, passed on as noResultText.
    sViewsWithIds.put(R.id.noResultTip, 3);
    sViewsWithIds.put(R.id.closeButton, 4);
    sViewsWithIds.put(R.id.nav_shadow, 5);
  }
  // views
  @android.support.annotation.NonNull
  private final android.widget.RelativeLayout mboundView0;

  public UserListBindingImpl(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    // Six slots cover indexes 0 to 5, with nav_shadow at 5 the highest.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private UserListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order must match UserListBinding: closeButton 4, navShadow 5, noResultText 3,
    // navigationTitle 1, userList 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the tagged root and title are cleared; id-found views are not touched.
    this.navigationTitle.setTag(null);
    setRootTag(root);
    // Called after every field is set, because the scheduled rebind reads navigationTitle.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x1 is the only dirty bit and overwrites the all-ones start value.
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
      // Snapshot and clear under the lock so an invalidateAll during the write below is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // The text is resolved from the view's own resources each time this block runs.
      com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.navigationTitle, this.navigationTitle.getResources().getString(R.string.Navigation_Title));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
