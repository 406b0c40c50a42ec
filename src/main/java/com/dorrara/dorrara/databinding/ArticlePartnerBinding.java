/*
 * Holds the views of a partner article cover: the title, type name and like/date text views, the
 * deadline and line bar views, the cover and like images, and a progress bar. It declares no input
 * variables and has no inflate methods of its own. The constructor just stores the views it is
 * given.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ArticlePartnerBinding extends ViewDataBinding {
  public final View deadlineView;

  public final ImageView likeImage;

  public final TypefaceText likeAndDateView;

  public final View lineBarView;

  public final ImageView mainCoverImage;

  public final ProgressBar pbArticleLoadPartner;

  public final TypefaceText typeNameView;

  public final TypefaceText titleView;

  /**
   * Argument order differs from the field order, so the concrete class must cast its bindings to
   * match this list.
   */
  protected ArticlePartnerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TypefaceText titleView, View deadlineView, ImageView likeImage, TypefaceText likeAndDateView,
      View lineBarView, ImageView mainCoverImage, ProgressBar pbArticleLoadPartner,
      TypefaceText typeNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.deadlineView = deadlineView;
    this.likeImage = likeImage;
    this.likeAndDateView = likeAndDateView;
    this.lineBarView = lineBarView;
    this.mainCoverImage = mainCoverImage;
    this.pbArticleLoadPartner = pbArticleLoadPartner;
    this.typeNameView = typeNameView;
  }
}
