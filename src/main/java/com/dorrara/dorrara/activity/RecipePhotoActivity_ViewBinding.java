/*
 * Binds the activity's photo list, progress bar and empty-result text to their layout views, and
 * routes add-photo button clicks to addPhoto. These required lookups throw when a view is absent.
 * The button view is kept in a field so unbind can remove its listener after the other fields are
 * nulled.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class RecipePhotoActivity_ViewBinding implements Unbinder {
  private RecipePhotoActivity target;

  private View addPhotoView;

  public RecipePhotoActivity_ViewBinding(final RecipePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_recipe_photo_photoLists, "field 'rvPhotoList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
    target.tvNoResultTip = Utils.findRequiredViewAsType(source, R.id.noResultTip, "field 'tvNoResultTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recipe_photo_add_photo, "method 'addPhoto'");
    addPhotoView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has finished
    // on the main thread, so a quick double tap calls addPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    RecipePhotoActivity target = this.target;
    // A null target means unbind already ran. Clearing it first makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotoList = null;
    target.loadingView = null;
    target.tvNoResultTip = null;

    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
  }
}
