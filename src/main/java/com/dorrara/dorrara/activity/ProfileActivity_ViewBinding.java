/*
 * Binds ProfileActivity's view fields and click handlers to views found under a given root view,
 * and unbind() reverses this. The constructor looks up each view by id, stores it on the activity,
 * and for clickable views attaches a DebouncingOnClickListener that forwards to an activity
 * method. The same view reference is also kept in a private field so unbind() can detach the
 * listener later. Required lookups fail at bind time if the layout lacks the id. Optional lookups
 * and plain findViewById calls leave the field null instead. unbind() may run once per instance.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.ObserveScrollView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Each of these fields holds a view that got a click listener in the constructor, so unbind()
   * can set its listener back to null; views that are only read need no such reference.
   */
  private View viewSetting;

  private View viewEditProfile;

  private View viewEditCredit;

  private View viewFollowerCount;

  private View viewFollowingCount;

  private View viewNotification;

  private View viewFollower;

  private View viewFollowing;

  private View viewWebsite;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
   * absent, so the layout must contain every required id or binding stops with that exception.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'tvTitleUserName'", TextView.class);
    target.rlBottomBar = Utils.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar'");
    // The setting view is both stored as settingButton and wired to onSettingClick, so one lookup
    // serves both bindings.
    view = Utils.findRequiredView(source, R.id.setting, "field 'settingButton' and method 'onSettingClick'");
    target.settingButton = view;
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.pb_profile_loading, "field 'loadingView'");
    target.rgProfileTags = Utils.findRequiredViewAsType(source, R.id.rg_profile_tags, "field 'rgProfileTags'", RadioGroup.class);
    // The five tag radio buttons are optional: a layout without one of these ids leaves that field
    // null, and activity code must check for null before using it.
    target.rbPublish = Utils.findOptionalViewAsType(source, R.id.rb_profile_tag_publish, "field 'rbPublish'", RadioButton.class);
    target.rbBundle = Utils.findOptionalViewAsType(source, R.id.rb_profile_tag_bundle, "field 'rbBundle'", RadioButton.class);
    target.rbRecipe = Utils.findOptionalViewAsType(source, R.id.rb_profile_tag_recipe, "field 'rbRecipe'", RadioButton.class);
    target.rbCookbook = Utils.findOptionalViewAsType(source, R.id.rb_profile_tag_cookbook, "field 'rbCookbook'", RadioButton.class);
    target.rbLike = Utils.findOptionalViewAsType(source, R.id.rb_profile_tag_like, "field 'rbLike'", RadioButton.class);
    // editContainer uses a plain findViewById with no type check and no failure, so it is null
    // when the layout has no such id.
    target.editContainer = source.findViewById(R.id.rl_edit_credit);

    view = Utils.findRequiredView(source, R.id.tv_profile_edit_profile, "method 'onEditClick'");
    // castView throws if the found view is not a TextView, so the edit-profile id must point to a
    // TextView or subclass.
    target.tvEditProfile = Utils.castView(view, R.id.tv_profile_edit_profile, "field 'tvEditProfile'", TextView.class);
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_profile_edit_credit, "method 'onCreditClick'");
    target.tvEditCredit = view;
    viewEditCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreditClick(v);
      }
    });

    // The follower count here and the follower label further down both call onFollowerClicked, so
    // a tap on either view has the same effect; the following count and label pair up the same
    // way.
    view = Utils.findRequiredView(source, R.id.tv_profile_follower_count, "method 'onFollowerClicked'");
    target.followerCount = view;
    viewFollowerCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowerClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_profile_following_count, "method 'onFollowingClicked'");
    target.followingCount = view;
    viewFollowingCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowingClicked(v);
      }
    });

    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.previewScrollView, "field 'headerContainer'", ObserveScrollView.class);

    // Unlike the other handlers, onViewClicked is called without the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_profile_notification, "method 'onViewClicked'");
    target.ivProfileNotification = view;
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    // The badge and personalization views are also looked up without failure and may be null.
    target.ivProfileNotificationBadge = source.findViewById(R.id.iv_profile_notification_badge);
    target.tvPersonalization = source.findViewById(R.id.tv_profile_personalization);

    // The follower, following and website views get only a click listener and no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_profile_follower, "method 'onFollowerClicked'");
    viewFollower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowerClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_profile_following, "method 'onFollowingClicked'");
    viewFollowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowingClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_profile_website, "method 'onWebSiteClick'");
    viewWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebSiteClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // target is nulled on the next line, so a second unbind() call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleUserName = null;
    target.rlBottomBar = null;
    target.settingButton = null;
    target.loadingView = null;
    target.rgProfileTags = null;
    target.rbPublish = null;
    target.rbBundle = null;
    target.rbRecipe = null;
    target.rbCookbook = null;
    target.rbLike = null;
    target.editContainer = null;
    target.tvEditProfile = null;
    target.tvEditCredit = null;
    target.followerCount = null;
    target.followingCount = null;
    target.headerContainer = null;
    target.ivProfileNotification = null;
    target.ivProfileNotificationBadge = null;
    target.tvPersonalization = null;

    // Detaching each listener drops the anonymous listener objects, which hold the activity, from
    // the views.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewEditCredit.setOnClickListener(null);
    viewEditCredit = null;
    viewFollowerCount.setOnClickListener(null);
    viewFollowerCount = null;
    viewFollowingCount.setOnClickListener(null);
    viewFollowingCount = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewFollower.setOnClickListener(null);
    viewFollower = null;
    viewFollowing.setOnClickListener(null);
    viewFollowing = null;
    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
  }
}
