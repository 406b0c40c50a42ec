/*
 * Binds the eight views of the recipe comment screen into the activity's fields from its content
 * view, and clears them again on unbind. The constructor throws, naming the field, if any id is
 * missing from the layout or has an unexpected view type, so the layout must contain all eight. A
 * second unbind throws because the target is cleared on the first.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class RecipeCommentActivity_ViewBinding implements Unbinder {
  private RecipeCommentActivity target;

  public RecipeCommentActivity_ViewBinding(RecipeCommentActivity target, View source) {
    this.target = target;

    target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.topBarTitle, "field 'topBarTitle'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    target.viewStarts = Utils.findRequiredViewAsType(source, R.id.viewStarts, "field 'viewStarts'", LinearLayout.class);
    target.commentArea = Utils.findRequiredViewAsType(source, R.id.commentArea, "field 'commentArea'", RelativeLayout.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.sendsComment, "field 'sendButton'", ImageView.class);
    // The comment list is bound here and then configured with its layout manager and adapter in
    // setupViews.
    target.commentsRecycleView = Utils.findRequiredViewAsType(source, R.id.commentLists, "field 'commentsRecycleView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", ProgressBar.class);
    // This is bound last but used only when the presenter reports that there are no comments.
    target.tvNoResultTip = Utils.findRequiredViewAsType(source, R.id.noResultTip, "field 'tvNoResultTip'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeCommentActivity target = this.target;
    // Reading into a local first lets the fields be cleared after this.target has been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarTitle = null;
    target.editComment = null;
    target.viewStarts = null;
    target.commentArea = null;
    target.sendButton = null;
    target.commentsRecycleView = null;
    target.loadingView = null;
    target.tvNoResultTip = null;
  }
}
