/*
 * Connects the four views of one photo cell to the fields of a PhotosFragment.UserPhotoHolder, and
 * clears those fields again when unbind is called.
 */
package com.dorrara.dorrara.recipe.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class PhotosFragment$UserPhotoHolder_ViewBinding implements Unbinder {
  private PhotosFragment.UserPhotoHolder target;

  /**
   * Each lookup needs a view with the given id and type inside source, and the quoted text names
   * the field in the exception raised when none is found.
   */
  public PhotosFragment$UserPhotoHolder_ViewBinding(PhotosFragment.UserPhotoHolder target, View source) {
    this.target = target;

    target.photoCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_preview_photo_image, "field 'photoCoverIv'", ImageView.class);
    target.photoLikeNumTv = Utils.findRequiredViewAsType(source, R.id.tv_preview_photo_like_num, "field 'photoLikeNumTv'", TextView.class);
    target.likeHeartIv = Utils.findRequiredViewAsType(source, R.id.iv_preview_like_heart, "field 'likeHeartIv'", ImageView.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_preview_photo_profile, "field 'userAvatarIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotosFragment.UserPhotoHolder target = this.target;
    // The saved target is the only record of the binding, so a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so each binding can be released only once.
    this.target = null;

    target.photoCoverIv = null;
    target.photoLikeNumTv = null;
    target.likeHeartIv = null;
    target.userAvatarIv = null;
  }
}
