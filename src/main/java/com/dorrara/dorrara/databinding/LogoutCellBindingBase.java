/*
 * Keeps final references to a cell's title text view and its two dividers. They are assigned once
 * the ViewDataBinding base has been constructed with the root view and local field count.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class LogoutCellBindingBase extends ViewDataBinding {
  public final TypefaceText logoutTitle;

  public final View logoutDividerTop;

  public final View logoutDivider;

  protected LogoutCellBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TypefaceText logoutTitle, View logoutDividerTop, View logoutDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutTitle = logoutTitle;
    this.logoutDividerTop = logoutDividerTop;
    this.logoutDivider = logoutDivider;
  }
}
