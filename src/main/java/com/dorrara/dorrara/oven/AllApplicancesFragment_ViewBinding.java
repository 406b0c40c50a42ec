/*
 * Connects AllApplicancesFragment to its inflated layout. It assigns the list view field and
 * attaches debouncing click listeners to the cancel and okay views, which call the fragment's
 * handlers. Each lookup is required and fails when its id is absent from the layout. unbind undoes
 * all of this exactly once.
 */
package com.dorrara.dorrara.oven;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class AllApplicancesFragment_ViewBinding implements Unbinder {
  private AllApplicancesFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewCancel;

  private View viewOkay;

  public AllApplicancesFragment_ViewBinding(final AllApplicancesFragment target, View source) {
    this.target = target;

    View view;
    target.lvAllAppliances = Utils.findRequiredViewAsType(source, R.id.list_oven_all, "field 'lvAllAppliances'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_oven_all_cancel, "method 'onCancelClick'");
    viewCancel = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not report the
    // status twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oven_all_okay, "method 'onOkayClick'");
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkayClick();
      }
    });
  }

  @Override
  public void unbind() {
    AllApplicancesFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAllAppliances = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOkay.setOnClickListener(null);
    viewOkay = null;
  }
}
