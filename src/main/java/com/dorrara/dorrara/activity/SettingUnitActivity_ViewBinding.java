/*
 * Connects SettingUnitActivity's voicesList field to its view: the constructor looks it up by id
 * in the source view and fails if it is missing or of another type. unbind nulls the field and the
 * target, so a second call throws IllegalStateException.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class SettingUnitActivity_ViewBinding implements Unbinder {
  private SettingUnitActivity target;

  public SettingUnitActivity_ViewBinding(SettingUnitActivity target, View source) {
    this.target = target;

    target.voicesList = Utils.findRequiredViewAsType(source, R.id.voicesList, "field 'voicesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voicesList = null;
  }
}
