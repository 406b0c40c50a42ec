/*
 * Holds the views of an article pictures section and one input, a Selection. The views are the
 * title, content and media tip text views, a cover image and the root LinearLayout. A subclass
 * implements setSelection and maps the selection's fields to the text views. The static inflate
 * methods create element_article_pictures through DataBindingUtil, which returns that subclass.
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

import com.dorrara.core.bean.article.Selection;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ArticlePicturesBinding extends ViewDataBinding {
  public final TypefaceText contentView;

  public final ImageView coverPicture;

  /**
   * Last Selection passed to setSelection; it may be null.
   */
  protected Selection mSelection;

  public final TypefaceText mediaTipView;

  public final LinearLayout pictureContainer;

  public final TypefaceText titleView;

  /**
   * The caller chooses which view fills each parameter, and the order here differs from the field
   * order.
   */
  protected ArticlePicturesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TypefaceText titleView, TypefaceText contentView, ImageView coverPicture,
      TypefaceText mediaTipView, LinearLayout pictureContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.coverPicture = coverPicture;
    this.mediaTipView = mediaTipView;
    this.pictureContainer = pictureContainer;
    this.titleView = titleView;
  }

  public abstract void setSelection(Selection selection);

  public static ArticlePicturesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies the default binding component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ArticlePicturesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.<ArticlePicturesBinding>inflate(inflater, R.layout.element_article_pictures, root, attachToRoot, component);
  }
}
