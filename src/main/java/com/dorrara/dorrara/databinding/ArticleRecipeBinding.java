/*
 * Holds the views of a recipe section inside an article: the title, content, recipe name and
 * author text views, a thumbnail and a cover image, the recipe item container and the root
 * LinearLayout. Two inputs, a Selection and a visibility flag, are declared here and set through
 * abstract setters that the subclass implements. The static inflate methods create
 * element_article_recipe through DataBindingUtil and return that subclass.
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
import android.widget.RelativeLayout;

import com.dorrara.core.bean.article.Selection;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ArticleRecipeBinding extends ViewDataBinding {
  public final TypefaceText contentView;

  public final ImageView coverImage;

  public final RelativeLayout llRecipeItem;

  public final LinearLayout llRootView;

  public final TypefaceText recipeAuthorView;

  public final TypefaceText recipeNameView;

  /**
   * Last Selection set; it may be null.
   */
  protected Selection mSelection;

  /**
   * Last visibility flag set; false until a setter runs.
   */
  protected boolean mVisible;

  public final ImageView thumbnailImage;

  public final TypefaceText titleView;

  /**
   * Parameter order differs from the field order, so the subclass must cast its bindings to match
   * this list.
   */
  protected ArticleRecipeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TypefaceText titleView, TypefaceText recipeAuthorView, ImageView thumbnailImage,
      RelativeLayout llRecipeItem, TypefaceText contentView, ImageView coverImage,
      TypefaceText recipeNameView, LinearLayout llRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.coverImage = coverImage;
    this.llRecipeItem = llRecipeItem;
    this.llRootView = llRootView;
    this.recipeAuthorView = recipeAuthorView;
    this.recipeNameView = recipeNameView;
    this.thumbnailImage = thumbnailImage;
    this.titleView = titleView;
  }

  public abstract void setSelection(Selection selection);

  public abstract void setVisible(boolean visible);

  /**
   * Shortcut that supplies the default binding component and delegates to the overload below.
   */
  public static ArticleRecipeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ArticleRecipeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.<ArticleRecipeBinding>inflate(inflater, R.layout.element_article_recipe, root, attachToRoot, component);
  }
}
