/*
 * Keeps final references to a cell's icon, its title and subtitle text views, its row layout and
 * its two divider views, all assigned once after ViewDataBinding is set up with the root and local
 * field count. The subclass passes these views positionally, so its argument order must match the
 * parameter list.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class FacebookCellBindingBase extends ViewDataBinding {
  public final ImageView facebookIcon;

  public final TypefaceText facebookTitle;

  public final RelativeLayout facebookRow;

  public final View facebookDividerTop;

  public final View facebookDivider;

  public final TypefaceText facebookSubtitle;

  protected FacebookCellBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView facebookIcon, TypefaceText facebookTitle, RelativeLayout facebookRow,
      View facebookDividerTop, View facebookDivider, TypefaceText facebookSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookIcon = facebookIcon;
    this.facebookTitle = facebookTitle;
    this.facebookRow = facebookRow;
    this.facebookDividerTop = facebookDividerTop;
    this.facebookDivider = facebookDivider;
    this.facebookSubtitle = facebookSubtitle;
  }
}
