/*
 * Wires SettingVoiceActivity's views. The constructor assigns voicesList from the source view and
 * attaches a click listener to rightButton that calls onDoneClicked, keeping the button in
 * rightButtonView so unbind can reach it. unbind clears the field, removes the listener and drops
 * both references; a second call throws IllegalStateException.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class SettingVoiceActivity_ViewBinding implements Unbinder {
  private SettingVoiceActivity target;

  private View rightButtonView;

  public SettingVoiceActivity_ViewBinding(final SettingVoiceActivity target, View source) {
    this.target = target;

    target.voicesList = Utils.findRequiredViewAsType(source, R.id.voicesList, "field 'voicesList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rightButton, "method 'onDoneClicked'");
    rightButtonView = view;
    // ButterKnife's debouncing listener passes on one click and ignores further ones until it
    // re-enables itself on the main thread, which works alongside the saving flag in
    // onDoneClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voicesList = null;

    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
