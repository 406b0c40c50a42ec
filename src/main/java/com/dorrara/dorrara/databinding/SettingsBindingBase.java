/*
 * Keeps final references to the settings screen's views: one section title, eight RelativeLayout
 * rows, twelve more title text views, eight dividers, eight icon ImageViews and five numbered row
 * dividers. The constructor runs ViewDataBinding's setup with the root view and local field count,
 * then stores each of its forty-two view arguments in the field of the same name. Only
 * SettingsBinding fills these fields, from its mapped bindings array.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class SettingsBindingBase extends ViewDataBinding {
  public final TypefaceText sectionTitle;

  public final View topDivider;

  public final RelativeLayout wechatRow;

  public final View wechatDivider;

  public final ImageView fbLikeIcon;

  public final TypefaceText weiboTitle;

  public final RelativeLayout weiboRow;

  public final View weiboDivider;

  public final TypefaceText zhihuTitle;

  public final ImageView insIcon;

  /**
   * The three follow icons are the views SettingsBinding finds by id in slots 34 to 36; the other
   * five ImageViews take slots 37 to 41.
   */
  public final ImageView followWechatIcon;

  public final ImageView followWeiboIcon;

  public final ImageView followZhihuIcon;

  public final RelativeLayout zhihuRow;

  public final View zhihuDivider;

  public final TypefaceText twitterTitle;

  public final ImageView linkInIcon;

  public final RelativeLayout pinRow;

  public final View pinDivider;

  public final TypefaceText pinTitle;

  public final ImageView pinIcon;

  public final TypefaceText linkInTitle;

  public final View linkInDivider;

  public final RelativeLayout logoutRow;

  public final RelativeLayout aboutRow;

  public final RelativeLayout feedbackRow;

  public final TypefaceText versionTitle;

  public final View versionDivider;

  public final TypefaceText languageTitle;

  public final TypefaceText unitTitle;

  public final TypefaceText regionTitle;

  public final TypefaceText timeTitle;

  public final TypefaceText aboutTitle;

  public final RelativeLayout aboutSectionRow;

  public final View aboutSectionDivider;

  public final TypefaceText logoutTitle;

  /**
   * Declared near the end but passed as the thirty-seventh argument; its slot is 39.
   */
  public final ImageView twitterIcon;

  /**
   * The five numbered dividers take tagged slots 4, 7, 10, 14 and 12 in that order, so their
   * numbering does not follow slot order.
   */
  public final View rowDividerOne;

  public final View rowDividerTwo;

  public final View rowDividerThree;

  public final View rowDividerFour;

  public final View rowDividerFive;

  /**
   * With forty-two positional parameters, many of the same type, the order must match
   * SettingsBinding's argument list exactly; a swapped pair of Views or TypefaceTexts compiles and
   * silently binds the wrong view.
   */
  protected SettingsBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TypefaceText sectionTitle, View topDivider, RelativeLayout wechatRow,
      View wechatDivider, ImageView fbLikeIcon, TypefaceText weiboTitle,
      RelativeLayout weiboRow, View weiboDivider, TypefaceText zhihuTitle, ImageView insIcon,
      ImageView followWechatIcon, ImageView followWeiboIcon, ImageView followZhihuIcon,
      RelativeLayout zhihuRow, View zhihuDivider, TypefaceText twitterTitle, ImageView linkInIcon,
      RelativeLayout pinRow, View pinDivider, TypefaceText pinTitle, ImageView pinIcon,
      TypefaceText linkInTitle, View linkInDivider, RelativeLayout logoutRow,
      RelativeLayout aboutRow, RelativeLayout feedbackRow, TypefaceText versionTitle,
      View versionDivider, TypefaceText languageTitle, TypefaceText unitTitle,
      TypefaceText regionTitle, TypefaceText timeTitle, TypefaceText aboutTitle,
      RelativeLayout aboutSectionRow, View aboutSectionDivider, TypefaceText logoutTitle,
      ImageView twitterIcon, View rowDividerOne, View rowDividerTwo, View rowDividerThree,
      View rowDividerFour, View rowDividerFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitle = sectionTitle;
    this.topDivider = topDivider;
    this.wechatRow = wechatRow;
    this.wechatDivider = wechatDivider;
    this.fbLikeIcon = fbLikeIcon;
    this.weiboTitle = weiboTitle;
    this.weiboRow = weiboRow;
    this.weiboDivider = weiboDivider;
    this.zhihuTitle = zhihuTitle;
    this.insIcon = insIcon;
    this.followWechatIcon = followWechatIcon;
    this.followWeiboIcon = followWeiboIcon;
    this.followZhihuIcon = followZhihuIcon;
    this.zhihuRow = zhihuRow;
    this.zhihuDivider = zhihuDivider;
    this.twitterTitle = twitterTitle;
    this.linkInIcon = linkInIcon;
    this.pinRow = pinRow;
    this.pinDivider = pinDivider;
    this.pinTitle = pinTitle;
    this.pinIcon = pinIcon;
    this.linkInTitle = linkInTitle;
    this.linkInDivider = linkInDivider;
    this.logoutRow = logoutRow;
    this.aboutRow = aboutRow;
    this.feedbackRow = feedbackRow;
    this.versionTitle = versionTitle;
    this.versionDivider = versionDivider;
    this.languageTitle = languageTitle;
    this.unitTitle = unitTitle;
    this.regionTitle = regionTitle;
    this.timeTitle = timeTitle;
    this.aboutTitle = aboutTitle;
    this.aboutSectionRow = aboutSectionRow;
    this.aboutSectionDivider = aboutSectionDivider;
    this.logoutTitle = logoutTitle;
    this.twitterIcon = twitterIcon;
    this.rowDividerOne = rowDividerOne;
    this.rowDividerTwo = rowDividerTwo;
    this.rowDividerThree = rowDividerThree;
    this.rowDividerFour = rowDividerFour;
    this.rowDividerFive = rowDividerFive;
  }
}
