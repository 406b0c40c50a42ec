/*
 * Holds the container and list views of a voice-list screen, assigned once by the protected
 * constructor after base setup; VoiceListBindingImpl supplies slots 0 and 2.
 */
package com.dorrara.dorrara.databinding;

public abstract class VoiceListBinding extends android.databinding.ViewDataBinding {

  @android.support.annotation.NonNull
  public final android.widget.RelativeLayout voicesContainer;

  @android.support.annotation.NonNull
  public final android.support.v7.widget.RecyclerView voicesList;

  protected VoiceListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.RelativeLayout voicesContainer
    , android.support.v7.widget.RecyclerView voicesList
  ) {
    // The base is set up first; both fields are then assigned once.
    super(bindingComponent, root_, localFieldCount);
    this.voicesContainer = voicesContainer;
    this.voicesList = voicesList;
  }

}
