/*
 * Holds final references to a cell's title text and its two divider views. They are set once in
 * the constructor, after ViewDataBinding has been set up with the root view and local field count.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class CellBindingBase extends ViewDataBinding {
  public final TypefaceText titleText;

  public final View dividerTop;

  public final View dividerBottom;

  protected CellBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TypefaceText titleText, View dividerTop, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }
}
