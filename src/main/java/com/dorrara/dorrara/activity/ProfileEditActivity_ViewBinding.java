/*
 * Binds ProfileEditActivity's avatar image, the name, website, bio and title edit fields, and
 * click handlers for the avatar and the Done button. Every lookup is required, so a layout lacking
 * any of these ids stops binding with an exception. unbind() nulls the fields and detaches both
 * listeners, and a second call throws.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  private ProfileEditActivity target;

  private View viewEditPhoto;

  private View viewDone;

  public ProfileEditActivity_ViewBinding(ProfileEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.editPhoto, "field 'editPhoto' and method 'onChangeProfile'");
    // castView throws if the avatar id does not name an ImageView; the same view is also wired to
    // onChangeProfile.
    target.editPhoto = Utils.castView(view, R.id.editPhoto, "field 'editPhoto'", ImageView.class);
    viewEditPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeProfile();
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.profileEditWebsite = Utils.findRequiredViewAsType(source, R.id.profileEditWebsite, "field 'profileEditWebsite'", EditText.class);
    target.profileEditBio = Utils.findRequiredViewAsType(source, R.id.profileEditBio, "field 'profileEditBio'", EditText.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTitle'", EditText.class);

    view = Utils.findRequiredView(source, R.id.doneButton, "method 'onDoneClick'");
    viewDone = view;
    // Clicks reach onDoneClick through a debouncing listener, which drops further clicks that
    // arrive before its reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoto = null;
    target.editName = null;
    target.profileEditWebsite = null;
    target.profileEditBio = null;
    target.nameTitle = null;

    viewEditPhoto.setOnClickListener(null);
    viewEditPhoto = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
