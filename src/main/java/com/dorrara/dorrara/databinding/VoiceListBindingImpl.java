/*
 * Binds a voice-list layout whose only data-driven part is the included navigation_voice, inflated
 * as a RightButtonBaseBinding into slot 1. This binding sets no view values itself:
 * executeBindings just clears its flags and runs the child's bindings. invalidateAll and
 * hasPendingBindings forward to the child as well, so the include is refreshed with the list.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;

import com.dorrara.dorrara.R;

public class VoiceListBindingImpl extends VoiceListBinding  {

  @android.support.annotation.Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @android.support.annotation.Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the container root, 1 the include, 2 voicesList found by id.
    sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    // The include lives inside slot 0 and its binding is stored at slot 1.
    sIncludes.setIncludes(
        0
        ,new String[] {"navigation_voice"}
        ,new int[] {1}
        ,new int[] {R.layout.navigation_voice});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.voicesList, 2);
  }
  // views
  @android.support.annotation.NonNull
  private final com.dorrara.dorrara.databinding.RightButtonBaseBinding navigationVoice;

  public VoiceListBindingImpl(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private VoiceListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 becomes voicesContainer and slot 2 voicesList; slot 1 is kept below as the child
    // binding.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.support.v7.widget.RecyclerView) bindings[2]
        );
    this.voicesContainer.setTag(null);
    this.navigationVoice = (com.dorrara.dorrara.databinding.RightButtonBaseBinding) bindings[1];
    // Registers the child as contained, so its rebind requests go through this binding.
    setContainedBinding(this.navigationVoice);
    setRootTag(root);
    // Runs after navigationVoice is set, because invalidateAll calls into it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    // Invalidating this binding also invalidates the included navigation, so both rebind together.
    navigationVoice.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work whenever the child has some, even if this binding's flags are clear.
    if (navigationVoice.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are cleared although no bit is checked, so after a pass hasPendingBindings
      // depends only on the child.
      mDirtyFlags = 0;
    }
    // Runs the child's bindings on every pass, since this binding has no views of its own to
    // update.
    executeBindingsOn(navigationVoice);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
