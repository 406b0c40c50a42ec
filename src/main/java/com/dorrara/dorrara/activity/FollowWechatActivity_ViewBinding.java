/*
 * Binds FollowWechatActivity's three fields and forwards debounced clicks on the share text view
 * to onViewClicked. The clicked view is passed in, which lets that method's switch match on its
 * id. Required lookups throw with the quoted name when an id is missing. unbind clears the fields
 * and the listener once and throws on a second call.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class FollowWechatActivity_ViewBinding implements Unbinder {
  private FollowWechatActivity target;

  private View shareView;

  public FollowWechatActivity_ViewBinding(final FollowWechatActivity target, View source) {
    this.target = target;

    View view;
    // The share text view is both a field and a click target, so one lookup serves both and is
    // kept in shareView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_follow_wechat_share, "field 'tvFollowWechatShare' and method 'onViewClicked'");
    target.tvFollowWechatShare = Utils.castView(view, R.id.tv_follow_wechat_share, "field 'tvFollowWechatShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolBarFollowWechat = Utils.findRequiredViewAsType(source, R.id.tool_bar_follow_wechat, "field 'toolBarFollowWechat'", Toolbar.class);
    target.llFollowWechatContent = Utils.findRequiredViewAsType(source, R.id.ll_follow_wechat_content, "field 'llFollowWechatContent'", LinearLayout.class);
  }

  /**
   * Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
   */
  @Override
  public void unbind() {
    FollowWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFollowWechatShare = null;
    target.toolBarFollowWechat = null;
    target.llFollowWechatContent = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
