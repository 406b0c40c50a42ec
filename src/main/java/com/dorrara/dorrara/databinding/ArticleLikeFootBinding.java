/*
 * Holds the single text view of the article like-footer layout and inflates that layout through
 * DataBindingUtil. It declares no inputs; the concrete binding writes a fixed resource string into
 * the view.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ArticleLikeFootBinding extends ViewDataBinding {
  public final TypefaceText buttonText;

  protected ArticleLikeFootBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TypefaceText buttonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
  }

  /**
   * Shortcut that uses the default binding component, then delegates to the overload below.
   */
  public static ArticleLikeFootBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ArticleLikeFootBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // DataBindingUtil inflates element_article_like_foot and returns the binding attached to it,
    // typed by the explicit type argument.
    return DataBindingUtil.<ArticleLikeFootBinding>inflate(inflater, R.layout.element_article_like_foot, root, attachToRoot, component);
  }
}
