/*
 * Connects PlusProfileFragment's logo, title and content views by id, and nulls them again on
 * unbind.
 */
package com.dorrara.dorrara.recipe.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class PlusProfileFragment_ViewBinding implements Unbinder {
  private PlusProfileFragment target;

  public PlusProfileFragment_ViewBinding(PlusProfileFragment target, View source) {
    this.target = target;

    target.plusLogo = Utils.findRequiredViewAsType(source, R.id.tv_preview_plus_logo, "field 'plusLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_preview_plus_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_preview_plus_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PlusProfileFragment target = this.target;
    // Throws if the binding was already released, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plusLogo = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
