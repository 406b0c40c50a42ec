/*
 * Fills PhotosFragment's five view fields from the source view and sends clicks on the add and
 * view-all buttons to onViewMore. unbind nulls the fields, removes both click listeners and can
 * run only once.
 */
package com.dorrara.dorrara.recipe.preview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class PhotosFragment_ViewBinding implements Unbinder {
  private PhotosFragment target;

  /**
   * Held so unbind can remove the listeners after the fragment's own fields are nulled.
   */
  private View btnAddView;

  private View btnViewAllView;

  public PhotosFragment_ViewBinding(final PhotosFragment target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_preview_photo_empty, "field 'emptyView'", TextView.class);
    // One lookup serves both the field and the click listener, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.btn_preview_photo_empty_foot, "field 'btnAdd' and method 'onViewMore'");
    target.btnAdd = Utils.castView(view, R.id.btn_preview_photo_empty_foot, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    // DebouncingOnClickListener drops clicks that come before its re-enable post runs on the main
    // thread, so a fast double tap does not call onViewMore twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview_photo_view_all, "field 'btnViewAll' and method 'onViewMore'");
    target.btnViewAll = Utils.castView(view, R.id.btn_preview_photo_view_all, "field 'btnViewAll'", TextView.class);
    btnViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMore();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_preview_photo_count, "field 'tvTitle'", TextView.class);
    target.lvUserPhoto = Utils.findRequiredViewAsType(source, R.id.lv_preview_photos, "field 'lvUserPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotosFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.btnAdd = null;
    target.btnViewAll = null;
    target.tvTitle = null;
    target.lvUserPhoto = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // callbacks.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnViewAllView.setOnClickListener(null);
    btnViewAllView = null;
  }
}
