/*
 * Assigns the activity's five bound view fields by looking each id up in the source view. A
 * missing id or a view of another type makes the lookup fail and name the field. unbind nulls
 * those fields and the stored target.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class HomeNotificationActivity_ViewBinding implements Unbinder {
  private HomeNotificationActivity target;

  /**
   * Every field is set here before the activity code reads it.
   */
  public HomeNotificationActivity_ViewBinding(HomeNotificationActivity target, View source) {
    this.target = target;

    target.noContentLL = Utils.findRequiredViewAsType(source, R.id.ll_notification_none, "field 'noContentLL'", LinearLayout.class);
    target.newsfeedRv = Utils.findRequiredViewAsType(source, R.id.rv_notification_content, "field 'newsfeedRv'", RecyclerView.class);
    target.waitPb = Utils.findRequiredViewAsType(source, R.id.pb_notification_wait, "field 'waitPb'", ProgressBar.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_notification_empty_message, "field 'emptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNotificationActivity target = this.target;
    // A second unbind call throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noContentLL = null;
    target.newsfeedRv = null;
    target.waitPb = null;
    target.emptyTitle = null;
    target.emptyMessage = null;
  }
}
