/*
 * Fills the seven view fields of a photo row holder from its row view and clears them again on
 * unbind. Each view is looked up by layout id with the optional variant, so a view missing from
 * the layout leaves its field null instead of throwing. unbind detaches the holder before clearing
 * its fields, so a second call fails.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.core.customview.swipelayout.SwipeLayout;
import com.dorrara.dorrara.R;

public class RecipePhotoActivity$UserPhotoQuickAdapter$UserPhotoQuickHolder_ViewBinding implements Unbinder {
  private RecipePhotoActivity.UserPhotoQuickAdapter.UserPhotoQuickHolder target;

  public RecipePhotoActivity$UserPhotoQuickAdapter$UserPhotoQuickHolder_ViewBinding(
      RecipePhotoActivity.UserPhotoQuickAdapter.UserPhotoQuickHolder target, View source) {
    this.target = target;

    // The quoted string is only the description used in error messages; the class argument sets
    // the type each view is cast to.
    target.swipeLayout = Utils.findOptionalViewAsType(source, R.id.sl_user_photo_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.userProfilePhoto = Utils.findOptionalViewAsType(source, R.id.iv_user_photo_avatar, "field 'userProfilePhoto'", ImageView.class);
    target.userPhotoImage = Utils.findOptionalViewAsType(source, R.id.iv_user_photo_image, "field 'userPhotoImage'", ImageView.class);
    target.likeIv = Utils.findOptionalViewAsType(source, R.id.iv_user_photo_like, "field 'likeIv'", ImageView.class);
    target.ownerNameTv = Utils.findOptionalViewAsType(source, R.id.tv_user_photo_username, "field 'ownerNameTv'", TextView.class);
    target.reportTv = Utils.findOptionalViewAsType(source, R.id.tv_user_photo_report, "field 'reportTv'", TextView.class);
    target.delTv = Utils.findOptionalViewAsType(source, R.id.tv_user_photo_del, "field 'delTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipePhotoActivity.UserPhotoQuickAdapter.UserPhotoQuickHolder target = this.target;
    // A null target means unbind already ran. Nulling it before the fields are cleared makes any
    // repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.userProfilePhoto = null;
    target.userPhotoImage = null;
    target.likeIv = null;
    target.ownerNameTv = null;
    target.reportTv = null;
    target.delTv = null;
  }
}
