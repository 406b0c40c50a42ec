/*
 * Fills the twelve view fields of one comment row holder from that row's root view, so the adapter
 * can reach the action button, time, text, avatar, name and five star images directly. The holder
 * constructor binds the row as soon as it is created. unbind drops the holder reference first and
 * then nulls every field, so a second unbind throws instead of silently doing nothing.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class RecipeCommentActivity$CommentQuickAdapter$RecipeCommentHolder_ViewBinding implements Unbinder {
  private RecipeCommentActivity.CommentQuickAdapter.RecipeCommentHolder target;

  public RecipeCommentActivity$CommentQuickAdapter$RecipeCommentHolder_ViewBinding(RecipeCommentActivity.CommentQuickAdapter.RecipeCommentHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the row layout lacks this id or
    // holds a view of another type.
    target.actionContainerLL = Utils.findRequiredViewAsType(source, R.id.container_recipe_comments_action, "field 'actionContainerLL'", LinearLayout.class);
    target.actionTv = Utils.findRequiredViewAsType(source, R.id.tv_recipe_comments_action, "field 'actionTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_recipe_comments_time, "field 'timeTv'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.tv_recipe_comments_content, "field 'comments'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_recipe_comments_profile, "field 'profileImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_comments_username, "field 'userName'", TextView.class);
    target.starsView = Utils.findRequiredViewAsType(source, R.id.ll_recipe_comments_stars, "field 'starsView'", LinearLayout.class);
    // The five star images map in order to star1 through star5, which bindComment relies on when
    // it shows the first N stars of a rating.
    target.starO = Utils.findRequiredViewAsType(source, R.id.star1, "field 'starO'", ImageView.class);
    target.starT = Utils.findRequiredViewAsType(source, R.id.star2, "field 'starT'", ImageView.class);
    target.starTh = Utils.findRequiredViewAsType(source, R.id.star3, "field 'starTh'", ImageView.class);
    target.starF = Utils.findRequiredViewAsType(source, R.id.star4, "field 'starF'", ImageView.class);
    target.starFi = Utils.findRequiredViewAsType(source, R.id.star5, "field 'starFi'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecipeCommentActivity.CommentQuickAdapter.RecipeCommentHolder target = this.target;
    // The local copy lets the fields be cleared after this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionContainerLL = null;
    target.actionTv = null;
    target.timeTv = null;
    target.comments = null;
    target.profileImage = null;
    target.userName = null;
    target.starsView = null;
    target.starO = null;
    target.starT = null;
    target.starTh = null;
    target.starF = null;
    target.starFi = null;
  }
}
