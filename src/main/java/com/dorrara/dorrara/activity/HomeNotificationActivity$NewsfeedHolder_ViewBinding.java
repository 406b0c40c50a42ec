/*
 * Fills the six row views of a newsfeed item into a NewsfeedHolder by looking each id up in the
 * given root view. Utils.findRequiredViewAsType fails with an exception naming the field if an id
 * is missing or has another view type. unbind clears the holder fields and the stored target
 * together.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class HomeNotificationActivity$NewsfeedHolder_ViewBinding implements Unbinder {
  private HomeNotificationActivity.NewsfeedHolder target;

  /**
   * Binding happens here rather than lazily, so every holder field is set before the holder is
   * used.
   */
  public HomeNotificationActivity$NewsfeedHolder_ViewBinding(HomeNotificationActivity.NewsfeedHolder target,
      View source) {
    this.target = target;

    target.profileIv = Utils.findRequiredViewAsType(source, R.id.iv_newsfeed_item_avater, "field 'profileIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_newfeeds_item_name, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_newfeeds_item_content, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_newfeeds_item_time, "field 'timeTv'", TextView.class);
    target.viewXTv = Utils.findRequiredViewAsType(source, R.id.tv_newfeeds_item_viewxxx, "field 'viewXTv'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.ll_newsfeed_item_content, "field 'textContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeNotificationActivity.NewsfeedHolder target = this.target;
    // unbind works once only: the target is nulled on the first call, and a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIv = null;
    target.nameTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.viewXTv = null;
    target.textContent = null;
  }
}
