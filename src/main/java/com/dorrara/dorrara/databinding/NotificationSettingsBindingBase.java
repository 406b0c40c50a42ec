/*
 * Keeps final references to the views of a notification settings section: a section title and
 * divider, three RelativeLayout rows, three SwitchCompat toggles, six more text views and the
 * dividers between rows. The constructor lets ViewDataBinding set up the root first and then
 * copies every argument into its field. Callers must pass the views in exactly the parameter
 * order, because many share a type and a swap would compile but wire the wrong view.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class NotificationSettingsBindingBase extends ViewDataBinding {
  public final TypefaceText sectionTitle;

  public final View sectionDivider;

  public final View autoCookDivider;

  public final TypefaceText notificationTitle;

  public final View dividerTwo;

  public final TypefaceText autoCookTitle;

  public final View dividerThree;

  public final View notificationDivider;

  public final View purchaseDivider;

  public final TypefaceText purchaseTitle;

  public final RelativeLayout notificationRow;

  public final RelativeLayout controlRow;

  public final RelativeLayout purchaseRow;

  /**
   * The switches are reachable only through these fields; the subclass binds no value to them, so
   * their checked state is left to the code holding the binding.
   */
  public final SwitchCompat purchaseSwitch;

  public final SwitchCompat controlSwitch;

  public final SwitchCompat notificationSwitch;

  public final TypefaceText notificationLabel;

  public final TypefaceText controlLabel;

  public final TypefaceText purchaseLabel;

  public final View rowDivider;

  /**
   * The subclass maps each of these parameters to a specific bindings index, so reordering or
   * adding a parameter has to be mirrored in its constructor casts.
   */
  protected NotificationSettingsBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TypefaceText sectionTitle, View sectionDivider, View autoCookDivider,
      TypefaceText notificationTitle, View dividerTwo, TypefaceText autoCookTitle,
      View dividerThree, View notificationDivider, View purchaseDivider,
      TypefaceText purchaseTitle, RelativeLayout notificationRow, RelativeLayout controlRow,
      RelativeLayout purchaseRow, SwitchCompat purchaseSwitch, SwitchCompat controlSwitch,
      SwitchCompat notificationSwitch, TypefaceText notificationLabel, TypefaceText controlLabel,
      TypefaceText purchaseLabel, View rowDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitle = sectionTitle;
    this.sectionDivider = sectionDivider;
    this.autoCookDivider = autoCookDivider;
    this.notificationTitle = notificationTitle;
    this.dividerTwo = dividerTwo;
    this.autoCookTitle = autoCookTitle;
    this.dividerThree = dividerThree;
    this.notificationDivider = notificationDivider;
    this.purchaseDivider = purchaseDivider;
    this.purchaseTitle = purchaseTitle;
    this.notificationRow = notificationRow;
    this.controlRow = controlRow;
    this.purchaseRow = purchaseRow;
    this.purchaseSwitch = purchaseSwitch;
    this.controlSwitch = controlSwitch;
    this.notificationSwitch = notificationSwitch;
    this.notificationLabel = notificationLabel;
    this.controlLabel = controlLabel;
    this.purchaseLabel = purchaseLabel;
    this.rowDivider = rowDivider;
  }
}
