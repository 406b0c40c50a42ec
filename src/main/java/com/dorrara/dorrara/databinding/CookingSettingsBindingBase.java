/*
 * Declares the view references for a cooking settings section: four RelativeLayout rows, five
 * title text views, four icons and five dividers, all reachable alongside a LinearLayout
 * container. The constructor first forwards the binding component, root view and local field count
 * to ViewDataBinding, then stores each passed view in its matching final field, so a subclass must
 * supply every view in the parameter order shown.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class CookingSettingsBindingBase extends ViewDataBinding {
  public final View cookingDividerOne;

  public final TypefaceText cookingTitleOne;

  public final RelativeLayout cookingRowOne;

  public final View cookingDividerTwo;

  public final ImageView cookingIconOne;

  public final TypefaceText cookingTitleTwo;

  public final RelativeLayout cookingRowTwo;

  public final View cookingDividerThree;

  public final TypefaceText cookingTitleThree;

  public final ImageView cookingIconTwo;

  public final RelativeLayout cookingRowThree;

  public final View cookingDividerFour;

  public final TypefaceText cookingTitleFour;

  public final ImageView cookingIconThree;

  public final RelativeLayout cookingRowFour;

  public final View cookingDividerFive;

  public final TypefaceText cookingTitleFive;

  public final ImageView cookingIconFour;

  /**
   * Outer container for the section; it is the last constructor argument.
   */
  public final LinearLayout cookingContainer;

  /**
   * All parameters are positional and several share a type (View, TypefaceText, ImageView,
   * RelativeLayout), so swapping two arguments of the same type still compiles but wires the wrong
   * view to a field.
   */
  protected CookingSettingsBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View cookingDividerOne, TypefaceText cookingTitleOne, RelativeLayout cookingRowOne,
      View cookingDividerTwo, ImageView cookingIconOne, TypefaceText cookingTitleTwo,
      RelativeLayout cookingRowTwo, View cookingDividerThree, TypefaceText cookingTitleThree,
      ImageView cookingIconTwo, RelativeLayout cookingRowThree, View cookingDividerFour,
      TypefaceText cookingTitleFour, ImageView cookingIconThree, RelativeLayout cookingRowFour,
      View cookingDividerFive, TypefaceText cookingTitleFive, ImageView cookingIconFour,
      LinearLayout cookingContainer) {
    // ViewDataBinding must be initialised with the root before these final fields are assigned,
    // and this constructor is the only place they can be set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cookingDividerOne = cookingDividerOne;
    this.cookingTitleOne = cookingTitleOne;
    this.cookingRowOne = cookingRowOne;
    this.cookingDividerTwo = cookingDividerTwo;
    this.cookingIconOne = cookingIconOne;
    this.cookingTitleTwo = cookingTitleTwo;
    this.cookingRowTwo = cookingRowTwo;
    this.cookingDividerThree = cookingDividerThree;
    this.cookingTitleThree = cookingTitleThree;
    this.cookingIconTwo = cookingIconTwo;
    this.cookingRowThree = cookingRowThree;
    this.cookingDividerFour = cookingDividerFour;
    this.cookingTitleFour = cookingTitleFour;
    this.cookingIconThree = cookingIconThree;
    this.cookingRowFour = cookingRowFour;
    this.cookingDividerFive = cookingDividerFive;
    this.cookingTitleFive = cookingTitleFive;
    this.cookingIconFour = cookingIconFour;
    this.cookingContainer = cookingContainer;
  }
}
