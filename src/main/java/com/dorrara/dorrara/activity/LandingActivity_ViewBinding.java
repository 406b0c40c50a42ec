/*
 * Binds LandingActivity's views and click handlers to a root view. The constructor looks up each
 * required view by id, stores the layout views into the activity's fields, and attaches debounced
 * click listeners that call the matching activity method. Each clickable view is also kept in a
 * field here so unbind can detach its listener. unbind works once: it clears the activity's fields
 * and every listener, and a second call throws IllegalStateException.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.core.customview.FixedTextureVideoView;
import com.dorrara.dorrara.R;

public class LandingActivity_ViewBinding implements Unbinder {
  private LandingActivity target;

  /**
   * These fields exist only so unbind can remove each view's click listener.
   */
  private View viewSkip;

  private View viewSignUp;

  private View viewGoogle;

  private View viewFacebook;

  private View viewHaveAccount;

  private View viewTerms;

  private View viewPrivacy;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing or the view has the
   * wrong type, and name the field or method in the message, so a layout that drops one of these
   * views fails at bind time.
   */
  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    this.target = target;

    View view;
    target.bgVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'bgVideoView'", FixedTextureVideoView.class);
    target.videoBackgroundIv = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'videoBackgroundIv'", ImageView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", FrameLayout.class);
    target.allViewRl = Utils.findRequiredViewAsType(source, R.id.rl_landing_all_view, "field 'allViewRl'", RelativeLayout.class);
    target.landingContentView = Utils.findRequiredViewAsType(source, R.id.rl_landing_content, "field 'landingContentView'", RelativeLayout.class);
    target.loginPb = Utils.findRequiredViewAsType(source, R.id.pb_landing_logining, "field 'loginPb'", ProgressBar.class);
    target.backgroundIv = Utils.findRequiredViewAsType(source, R.id.iv_landing_background, "field 'backgroundIv'", ImageView.class);
    // The skip view is both an activity field and a click target, so it is kept in target.skipView
    // and in viewSkip.
    view = Utils.findRequiredView(source, R.id.tv_landing_skip, "field 'skipView' and method 'skipSignUp'");
    target.skipView = view;
    viewSkip = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a quick double tap calls skipSignUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_landing_signup, "method 'signUpWithEmail'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpWithEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_landing_google, "method 'signUpWithGoogle'");
    viewGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpWithGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_landing_facebook, "method 'signUpWithFacebook'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpWithFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_landing_havaaccount, "method 'loginWithAccount'");
    viewHaveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_landing_terms, "method 'checkTerm'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkTerm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_landing_privacy, "method 'checkPrivacy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPrivacy();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and cleared first, so a second unbind finds null and throws.
    LandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgVideoView = null;
    target.videoBackgroundIv = null;
    target.videoContainer = null;
    target.allViewRl = null;
    target.landingContentView = null;
    target.loginPb = null;
    target.backgroundIv = null;
    target.skipView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewGoogle.setOnClickListener(null);
    viewGoogle = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewHaveAccount.setOnClickListener(null);
    viewHaveAccount = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
