/*
 * Binds a StepsFragment's title text and step list to views found by id in its layout, throwing at
 * once if either is missing. unbind, allowed only once, clears both fields so the fragment no
 * longer holds the views.
 */
package com.dorrara.dorrara.recipe.preview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class StepsFragment_ViewBinding implements Unbinder {
  private StepsFragment target;

  public StepsFragment_ViewBinding(StepsFragment target, View source) {
    this.target = target;

    target.tvStepTitle = Utils.findRequiredViewAsType(source, R.id.tv_preview_step_title, "field 'tvStepTitle'", TextView.class);
    target.llStepContainer = Utils.findRequiredViewAsType(source, R.id.llStepContainer, "field 'llStepContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StepsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepTitle = null;
    target.llStepContainer = null;
  }
}
