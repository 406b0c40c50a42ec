/*
 * Points CookbookFragment's empty text, loading spinner and list fields at views found by id in
 * the inflated layout; unbind nulls them again and may run only once per binding.
 */
package com.dorrara.dorrara.profile.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class CookbookFragment_ViewBinding implements Unbinder {
  private CookbookFragment target;

  public CookbookFragment_ViewBinding(CookbookFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another class; the quoted field name
    // appears in that error.
    target.tvProfileEmpty = Utils.findRequiredViewAsType(source, R.id.tv_profile_fragment_empty, "field 'tvProfileEmpty'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_profile_fragment_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvCookbooks = Utils.findRequiredViewAsType(source, R.id.lv_profile_fragment, "field 'rvCookbooks'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CookbookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.tvProfileEmpty = null;
    target.pbLoading = null;
    target.rvCookbooks = null;
  }
}
