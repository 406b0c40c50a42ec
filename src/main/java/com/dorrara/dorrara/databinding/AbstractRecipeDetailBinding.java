/*
 * Holds typed references to the views of a recipe detail screen, so callers reach them as fields
 * instead of looking each one up by id. A subclass resolves the views from its layout and hands
 * them to the constructor. The constructor stores each one once, and the final fields are never
 * reassigned afterwards.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.ObserveScrollView;
import com.dorrara.dorrara.view.fonts.TypefaceButton;

public abstract class AbstractRecipeDetailBinding extends ViewDataBinding {

  public final RelativeLayout contentContainer;
  public final TypefaceButton cookRecipeButton;
  public final ProgressBar downloadProgressBar;
  public final RelativeLayout ingredientContainer;
  public final RelativeLayout overviewContainer;
  public final ImageView previewImage;
  public final ImageView previewImageShade;
  public final ObserveScrollView previewScrollView;
  public final RelativeLayout recipeTextShadow;
  public final RelativeLayout shoppingContainer;
  public final RelativeLayout tipContainer;
  public final View topBar;

  /**
   * Subclasses must pass the views in exactly this parameter order. Swapping two arguments of the
   * same type, such as the RelativeLayout containers, still compiles but wires a field to the
   * wrong view.
   */
  protected AbstractRecipeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    , RelativeLayout contentContainer
    , TypefaceButton cookRecipeButton
    , ProgressBar downloadProgressBar
    , RelativeLayout ingredientContainer
    , RelativeLayout overviewContainer
    , ImageView previewImage
    , ImageView previewImageShade
    , ObserveScrollView previewScrollView
    , RelativeLayout recipeTextShadow
    , RelativeLayout shoppingContainer
    , RelativeLayout tipContainer
    , View topBar
  ) {
    // The base class is set up with the root view and the local field count before any field is
    // stored here; the count is how many observable fields the binding watches.
    super(bindingComponent, root_, localFieldCount);
    this.contentContainer = contentContainer;
    this.cookRecipeButton = cookRecipeButton;
    this.downloadProgressBar = downloadProgressBar;
    this.ingredientContainer = ingredientContainer;
    this.overviewContainer = overviewContainer;
    this.previewImage = previewImage;
    this.previewImageShade = previewImageShade;
    this.previewScrollView = previewScrollView;
    this.recipeTextShadow = recipeTextShadow;
    this.shoppingContainer = shoppingContainer;
    this.tipContainer = tipContainer;
    this.topBar = topBar;
  }
}
