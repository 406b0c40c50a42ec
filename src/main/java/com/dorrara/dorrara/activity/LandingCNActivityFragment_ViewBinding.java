/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes clicks on
 * seven of them to the fragment's single onViewClicked method. The constructor runs once per bind,
 * looking up each view by id and casting it to the field's type. Then it attaches a debouncing
 * click listener that forwards to the target. Each clickable view is also kept in a field of its
 * own, so unbind can detach its listener later. unbind, called from the fragment's onDestroyView,
 * nulls the target's fields and listeners, and may be called only once.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class LandingCNActivityFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which also marks the bindings as cleared.
   */
  private LandingCNActivityFragment target;

  /**
   * The seven view fields below exist only so unbind can remove the listeners it attached; they
   * are not read otherwise.
   */
  private View viewSkip;

  private View viewWechat;

  private View viewWeibo;

  private View viewEmail;

  private View viewHaveAccount;

  private View viewTerms;

  private View viewPrivacy;

  public LandingCNActivityFragment_ViewBinding(final LandingCNActivityFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout has no view with this id, so renaming an id
    // in the layout fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_landing_cn_skip, "field 'tvLandingCnSkip' and method 'onViewClicked'");
    // castView fails with the field name in its message if the view is not a TypefaceText.
    target.tvLandingCnSkip = Utils.castView(view, R.id.tv_landing_cn_skip, "field 'tvLandingCnSkip'", TypefaceText.class);
    viewSkip = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a double tap does not, for example, start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are bound with findRequiredViewAsType and need no stored
    // reference.
    target.ivCnLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_cn_login_logo, "field 'ivCnLoginLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_landing_cn_wechat, "field 'llLandingCnWechat' and method 'onViewClicked'");
    target.llLandingCnWechat = Utils.castView(view, R.id.ll_landing_cn_wechat, "field 'llLandingCnWechat'", LinearLayout.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_landing_cn_weibo, "field 'llLandingCnWeibo' and method 'onViewClicked'");
    target.llLandingCnWeibo = Utils.castView(view, R.id.ll_landing_cn_weibo, "field 'llLandingCnWeibo'", LinearLayout.class);
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_landing_cn_email, "field 'llLandingCnEmail' and method 'onViewClicked'");
    target.llLandingCnEmail = Utils.castView(view, R.id.ll_landing_cn_email, "field 'llLandingCnEmail'", LinearLayout.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlLandingCnOr = Utils.findRequiredViewAsType(source, R.id.rl_landing_cn_or, "field 'rlLandingCnOr'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_landing_cn_havaaccount, "field 'tvLandingCnHavaaccount' and method 'onViewClicked'");
    target.tvLandingCnHavaaccount = Utils.castView(view, R.id.tv_landing_cn_havaaccount, "field 'tvLandingCnHavaaccount'", TypefaceText.class);
    viewHaveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_landing_terms, "field 'tvLandingTerms' and method 'onViewClicked'");
    target.tvLandingTerms = Utils.castView(view, R.id.tv_landing_terms, "field 'tvLandingTerms'", TypefaceText.class);
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_landing_privacy, "field 'tvLandingPrivacy' and method 'onViewClicked'");
    target.tvLandingPrivacy = Utils.castView(view, R.id.tv_landing_privacy, "field 'tvLandingPrivacy'", TypefaceText.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerTos = Utils.findRequiredViewAsType(source, R.id.container_tos, "field 'containerTos'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LandingCNActivityFragment target = this.target;
    // A second unbind, or one after a failed bind, throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even if a later line throws, the binding already counts as
    // cleared.
    this.target = null;

    target.tvLandingCnSkip = null;
    target.ivCnLoginLogo = null;
    target.llLandingCnWechat = null;
    target.llLandingCnWeibo = null;
    target.llLandingCnEmail = null;
    target.rlLandingCnOr = null;
    target.tvLandingCnHavaaccount = null;
    target.tvLandingTerms = null;
    target.tvLandingPrivacy = null;
    target.containerTos = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the fragment reachable.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewHaveAccount.setOnClickListener(null);
    viewHaveAccount = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
