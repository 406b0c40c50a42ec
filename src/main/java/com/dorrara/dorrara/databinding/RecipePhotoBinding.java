/*
 * Exposes six views of a recipe-photo screen as final fields, assigned once by the protected
 * constructor after the base binding is set up. RecipePhotoBindingImpl fills them from its slot
 * array in the parameter order declared here.
 */
package com.dorrara.dorrara.databinding;

public abstract class RecipePhotoBinding extends android.databinding.ViewDataBinding {

  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText addPhotoButton;

  @android.support.annotation.NonNull
  public final android.widget.ImageView navShadow;

  /**
   * The title text view is not among these fields; RecipePhotoBindingImpl keeps it privately.
   */
  @android.support.annotation.NonNull
  public final android.widget.ProgressBar loadingView;

  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText noResultText;

  @android.support.annotation.NonNull
  public final android.widget.RelativeLayout topBar;

  @android.support.annotation.NonNull
  public final android.support.v7.widget.RecyclerView photoList;

  /**
   * RecipePhotoBindingImpl passes slots in this order: addPhotoButton 2, navShadow 6, loadingView
   * 7, noResultText 5, topBar 3, photoList 4.
   */
  protected RecipePhotoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , com.dorrara.dorrara.view.fonts.TypefaceText addPhotoButton
    , android.widget.ImageView navShadow
    , android.widget.ProgressBar loadingView
    , com.dorrara.dorrara.view.fonts.TypefaceText noResultText
    , android.widget.RelativeLayout topBar
    , android.support.v7.widget.RecyclerView photoList
  ) {
    // The base is set up before any field is assigned; each field is then set once.
    super(bindingComponent, root_, localFieldCount);
    this.addPhotoButton = addPhotoButton;
    this.navShadow = navShadow;
    this.loadingView = loadingView;
    this.noResultText = noResultText;
    this.topBar = topBar;
    this.photoList = photoList;
  }

}
