/*
 * Holds references to the article header layout's views and declares two inputs, an Article and a
 * visibility flag, whose setters a subclass implements. The static inflate methods create the
 * layout through DataBindingUtil, which returns the concrete binding. The constructor only stores
 * the view references it is handed. Callers set the article and the flag after inflating, and the
 * subclass turns them into view updates.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorrara.core.bean.article.Article;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ArticleHeadBinding extends ViewDataBinding {
  public final TypefaceText authorView;

  public final View deadlineView;

  public final ImageView likeImage;

  public final TypefaceText likeAndDateView;

  public final View lineBarView;

  public final ImageView mainCoverImage;

  public final ProgressBar pbArticleLoadView;

  /**
   * Last value passed to setArticle. It may be null, in which case ArticleHeadBindingImpl writes
   * null text into the four article text views.
   */
  protected Article mArticle;

  public final ImageView userImageView;

  /**
   * Last value passed to setVisible; false until a setter runs.
   */
  protected boolean mVisible;

  public final TypefaceText typeNameView;

  public final TypefaceText titleView;

  /**
   * Views are passed in rather than looked up, so the caller decides which view fills each
   * parameter, and the parameter order differs from the field order.
   */
  protected ArticleHeadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TypefaceText titleView, TypefaceText authorView, View deadlineView, ImageView likeImage,
      TypefaceText likeAndDateView, View lineBarView, ImageView mainCoverImage,
      ProgressBar pbArticleLoadView, ImageView userImageView, TypefaceText typeNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.authorView = authorView;
    this.deadlineView = deadlineView;
    this.likeImage = likeImage;
    this.likeAndDateView = likeAndDateView;
    this.lineBarView = lineBarView;
    this.mainCoverImage = mainCoverImage;
    this.pbArticleLoadView = pbArticleLoadView;
    this.userImageView = userImageView;
    this.typeNameView = typeNameView;
  }

  public abstract void setArticle(Article article);

  public abstract void setVisible(boolean visible);

  /**
   * Shortcut that supplies the default binding component and delegates to the overload below.
   */
  public static ArticleHeadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ArticleHeadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // DataBindingUtil inflates element_article_head and returns the binding attached to it, typed
    // by the explicit type argument.
    return DataBindingUtil.<ArticleHeadBinding>inflate(inflater, R.layout.element_article_head, root, attachToRoot, component);
  }
}
