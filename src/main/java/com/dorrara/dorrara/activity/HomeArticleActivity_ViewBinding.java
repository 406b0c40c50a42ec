/*
 * Connects HomeArticleActivity to its recycler view: the constructor looks it up by id and stores
 * it in articleRecycleView, and unbind clears that field; a second unbind throws.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class HomeArticleActivity_ViewBinding implements Unbinder {
  private HomeArticleActivity target;

  public HomeArticleActivity_ViewBinding(HomeArticleActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks articleRecyclerView or if that view is not a RecyclerView.
    target.articleRecycleView = Utils.findRequiredViewAsType(source, R.id.articleRecyclerView, "field 'articleRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleRecycleView = null;
  }
}
