/*
 * Declares typed view handles for the element_article layout, plus two static factories that
 * inflate that layout through DataBindingUtil. ArticleDetailBindingImpl passes the mapped views to
 * the protected constructor. The constructor stores them in final fields once the base
 * ViewDataBinding is set up, so callers reach each view by field.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;

public abstract class ArticleDetailBinding extends android.databinding.ViewDataBinding {
  @android.support.annotation.NonNull
  public static ArticleDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, so both
    // factories inflate the same layout in the same way.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @android.support.annotation.NonNull
  public static ArticleDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent) {
    // If element_article were bound to a binding of another type, this cast would throw
    // ClassCastException at inflation time.
    return (ArticleDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.element_article, root, attachToRoot, bindingComponent);
  }

  // views
  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText sectionTitle;
  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText cellContent;
  @android.support.annotation.NonNull
  public final RelativeLayout mediaContainer;
  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText recipeSubtitle;
  /**
   * Receives slot 0 from ArticleDetailBindingImpl, which is the layout's root view.
   */
  @android.support.annotation.NonNull
  public final LinearLayout rootLayout;

  /**
   * localFieldCount goes straight to ViewDataBinding; ArticleDetailBindingImpl passes 0 because it
   * observes no fields.
   */
  protected ArticleDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    , com.dorrara.dorrara.view.fonts.TypefaceText sectionTitle
    , com.dorrara.dorrara.view.fonts.TypefaceText cellContent
    , RelativeLayout mediaContainer
    , com.dorrara.dorrara.view.fonts.TypefaceText recipeSubtitle
    , LinearLayout rootLayout
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.sectionTitle = sectionTitle;
    this.cellContent = cellContent;
    this.mediaContainer = mediaContainer;
    this.recipeSubtitle = recipeSubtitle;
    this.rootLayout = rootLayout;
  }

}
