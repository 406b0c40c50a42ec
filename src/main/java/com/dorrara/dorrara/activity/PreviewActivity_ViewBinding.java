/*
 * Looks up the ten views PreviewActivity works with in the inflated layout and assigns them to its
 * fields; unbind clears every one of them. No click handlers are wired here.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.ObserveScrollView;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  /**
   * Each lookup throws when the id is absent from the layout, and the typed lookups also throw
   * when the view is not of the given class, with the field name in the message.
   */
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

      target.addToCookbookButton = Utils.findRequiredViewAsType(source, R.id.bookmark,  "field 'addToCookbookButton'", ImageView.class);
      target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.like, "field 'favoriteButton'",  ImageView.class);
      target.shareRecipe = Utils.findRequiredViewAsType(source, R.id.share,  "field 'shareRecipe'", ImageView.class);
      target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
      target.previewImageShade = Utils.findRequiredViewAsType(source, R.id.previewImageShade,  "field 'previewImageShade'", ImageView.class);
      target.cookButton = Utils.findRequiredViewAsType(source, R.id.cookRecipe, "field 'cookButton'", TextView.class);
      target.cookModeChoice = Utils.findRequiredViewAsType(source, R.id.tv_mode_choice, "field 'cookModeChoice'", TextView.class);
      // topBar is taken as a plain View, so any view type with this id is accepted.
      target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
      target.downloadRecipeProgressBar =  Utils.findRequiredViewAsType(source, R.id.downloadRecipeProgressBar,  "field 'downloadRecipeProgressBar'", ProgressBar.class);
      // The scroll view must be the custom ObserveScrollView, not a plain ScrollView, or binding
      // fails.
      target.previewScrollView = Utils.findRequiredViewAsType(source, R.id.previewScrollView, "field 'previewScrollView'", ObserveScrollView.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      // Nulling the fields stops the activity from holding on to views after unbinding.
      target.addToCookbookButton = null;
      target.favoriteButton = null;
      target.shareRecipe = null;
      target.previewImage = null;
      target.previewImageShade = null;
      target.cookButton = null;
      target.cookModeChoice = null;
      target.topBar = null;
      target.downloadRecipeProgressBar = null;
      target.previewScrollView = null;
  }
}
