/*
 * Looks up the three views of the profile user list screen by id in the given root view and stores
 * them in the activity's fields, and unbind later nulls those fields again. A missing view or one
 * of another type makes the constructor throw.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class ProfileUsersActivity_ViewBinding implements Unbinder {
  private ProfileUsersActivity target;

  public ProfileUsersActivity_ViewBinding(ProfileUsersActivity target, View source) {
    this.target = target;

    target.userListView = Utils.findRequiredViewAsType(source, R.id.userList, "field 'userListView'", RecyclerView.class);
    target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.topBarTitle, "field 'topBarTitle'", TextView.class);
    target.noResultTip = Utils.findRequiredViewAsType(source, R.id.noResultTip, "field 'noResultTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileUsersActivity target = this.target;
    // Unbinding twice fails loudly because the target reference is nulled here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userListView = null;
    target.topBarTitle = null;
    target.noResultTip = null;
  }
}
