/*
 * Holds five typed views of a user-list screen, assigned once by the protected constructor after
 * ViewDataBinding setup. UserListBindingImpl supplies them from its mapped slots in the parameter
 * order declared here.
 */
package com.dorrara.dorrara.databinding;

public abstract class UserListBinding extends android.databinding.ViewDataBinding {

  @android.support.annotation.NonNull
  public final android.widget.ImageView closeButton;

  @android.support.annotation.NonNull
  public final android.widget.ImageView navShadow;

  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText noResultText;

  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText navigationTitle;

  @android.support.annotation.NonNull
  public final android.support.v7.widget.RecyclerView userList;

  /**
   * Two ImageView and two TypefaceText parameters sit side by side, so swapping them compiles
   * silently; the Impl passes slots 4, 5, 3, 1, 2 in this order.
   */
  protected UserListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.ImageView closeButton
    , android.widget.ImageView navShadow
    , com.dorrara.dorrara.view.fonts.TypefaceText noResultText
    , com.dorrara.dorrara.view.fonts.TypefaceText navigationTitle
    , android.support.v7.widget.RecyclerView userList
  ) {
    // The base is built first; each field is then assigned exactly once.
    super(bindingComponent, root_, localFieldCount);
    this.closeButton = closeButton;
    this.navShadow = navShadow;
    this.noResultText = noResultText;
    this.navigationTitle = navigationTitle;
    this.userList = userList;
  }

}
