/*
 * Holds the views of the article likes layout: two text views, an image, a progress bar and the
 * root LinearLayout. The static inflate methods create element_article_likes through
 * DataBindingUtil and return its concrete binding. No input variables are declared, so all
 * displayed text comes from the concrete class.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ArticleLikesBinding extends ViewDataBinding {
  public final TypefaceText descriptionView;

  public final ImageView itemImage;

  /**
   * The root view of the layout, at bindings index 0 in the concrete class.
   */
  public final LinearLayout llRootView;

  public final ProgressBar pbArticleLoad;

  public final TypefaceText titleView;

  /**
   * Parameter order differs from the field order, with titleView first, so the subclass must cast
   * its bindings in this order.
   */
  protected ArticleLikesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TypefaceText titleView, TypefaceText descriptionView, ImageView itemImage,
      LinearLayout llRootView, ProgressBar pbArticleLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.itemImage = itemImage;
    this.llRootView = llRootView;
    this.pbArticleLoad = pbArticleLoad;
    this.titleView = titleView;
  }

  /**
   * Shortcut that supplies the default binding component and delegates to the overload below.
   */
  public static ArticleLikesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ArticleLikesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.<ArticleLikesBinding>inflate(inflater, R.layout.element_article_likes, root, attachToRoot, component);
  }
}
