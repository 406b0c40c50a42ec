/*
 * Connects CmdPreviewFragment to its inflated layout. It assigns the seven view fields and
 * attaches debouncing click listeners for okay and cancel. Each lookup is required and fails when
 * the id is missing or the view has the wrong type. The okay view is looked up once and serves as
 * both the tvSendBtn field and the onOkayCancel trigger. The cancel view only gets a listener.
 * unbind clears every field and both listeners, so the fragment must not touch its views
 * afterwards.
 */
package com.dorrara.dorrara.oven;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class CmdPreviewFragment_ViewBinding implements Unbinder {
  private CmdPreviewFragment target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View viewOkay;

  private View viewCancel;

  public CmdPreviewFragment_ViewBinding(final CmdPreviewFragment target, View source) {
    this.target = target;

    View view;
    target.tvCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_oven_cmd_preview_current, "field 'tvCurrentStatus'", TextView.class);
    target.tvNextStatus = Utils.findRequiredViewAsType(source, R.id.tv_oven_cmd_preview_next, "field 'tvNextStatus'", TextView.class);
    target.tvCurrentStatusName = Utils.findRequiredViewAsType(source, R.id.tv_oven_cmd_preview_current_name, "field 'tvCurrentStatusName'", TextView.class);
    target.tvNextStatusName = Utils.findRequiredViewAsType(source, R.id.tv_oven_cmd_preview_next_name, "field 'tvNextStatusName'", TextView.class);
    // The shared lookup is cast separately so that a wrong view type is reported against the field
    // name.
    view = Utils.findRequiredView(source, R.id.tv_oven_preview_okay, "field 'tvSendBtn' and method 'onOkayCancel'");
    target.tvSendBtn = Utils.castView(view, R.id.tv_oven_preview_okay, "field 'tvSendBtn'", TextView.class);
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkayCancel();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_oven_cmd_preview_tip, "field 'tvTip'", TextView.class);
    // Bound as a ViewGroup, so the mask layout must be a container.
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.view_loading_mask, "field 'loadingMask'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_oven_preview_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    CmdPreviewFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentStatus = null;
    target.tvNextStatus = null;
    target.tvCurrentStatusName = null;
    target.tvNextStatusName = null;
    target.tvSendBtn = null;
    target.tvTip = null;
    target.loadingMask = null;

    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
