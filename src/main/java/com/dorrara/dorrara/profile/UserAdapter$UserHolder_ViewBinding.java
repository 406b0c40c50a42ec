/*
 * Fills a UserAdapter.UserHolder's five view fields from a row view and nulls them again on
 * unbind. Each lookup fails with an error naming the field if the id is missing or the view has
 * another type.
 */
package com.dorrara.dorrara.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class UserAdapter$UserHolder_ViewBinding implements Unbinder {

  private UserAdapter.UserHolder target;

  public UserAdapter$UserHolder_ViewBinding(UserAdapter.UserHolder target, View source) {
    this.target = target;

    target.userProfile = Utils.findRequiredViewAsType(source, R.id.userProfile, "field 'userProfile'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.recipeSize = Utils.findRequiredViewAsType(source, R.id.recipeSize, "field 'recipeSize'", TextView.class);
    // The field editProfile is filled from the view with id followButton, matching the holder's
    // own annotation.
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.followButton, "field 'editProfile'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserAdapter.UserHolder target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProfile = null;
    target.userName = null;
    target.recipeSize = null;
    target.editProfile = null;
    target.container = null;
  }
}
