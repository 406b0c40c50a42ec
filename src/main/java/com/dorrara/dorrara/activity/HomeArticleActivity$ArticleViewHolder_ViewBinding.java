/*
 * Connects an ArticleViewHolder to the views of one list item: the constructor looks up each view
 * by id in the item view and stores it in the holder's field, and unbind clears those fields and
 * the target.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class HomeArticleActivity$ArticleViewHolder_ViewBinding implements Unbinder {
  private HomeArticleActivity.ArticleViewHolder target;

  public HomeArticleActivity$ArticleViewHolder_ViewBinding(HomeArticleActivity.ArticleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout
    // without these ids fails at bind time.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleTv'", TextView.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.iv_recipes_item_cover, "field 'bgImage'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.home_item_parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeArticleActivity.ArticleViewHolder target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.titleTv = null;
    target.bgImage = null;
    target.parent = null;
  }
}
