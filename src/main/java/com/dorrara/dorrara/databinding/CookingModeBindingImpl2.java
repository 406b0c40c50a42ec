/*
 * Binds a cooking-mode layout that includes view_cooking_mode_menu as a child binding. mapBindings
 * fills nine slots and inflates the include into slot 2 as a CookingFunctionBaseBinding; the
 * constructor passes the other views to CookingModeBinding2. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's single dirty bit and then the menu, so refreshing the
 * screen also refreshes the menu. The only own binding sets skipText to the Tutorial_Skip string.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class CookingModeBindingImpl2 extends CookingModeBinding2  {

  @android.support.annotation.Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @android.support.annotation.Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Nine slots: 0 is the root, 1 skipText, 2 the include, and 3 to 8 the id-found views.
    sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
    // The include sits inside the view at slot 0 and its binding is placed at slot 2.
    sIncludes.setIncludes(
        0
        ,new String[] {"view_cooking_mode_menu"}
        ,new int[] {2}
        ,new int[] {R.layout.view_cooking_mode_menu});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.recipeStepProgress, 3);
    sViewsWithIds.put(R.id.viewPager, 4);
    sViewsWithIds.put(R.id.stepTimerArea, 5);
    sViewsWithIds.put(R.id.completeButton, 6);
    sViewsWithIds.put(R.id.recipeTutorialView, 7);
    sViewsWithIds.put(R.id.tutorialView, 8);
  }
  // views
  @android.support.annotation.NonNull
  private final com.dorrara.dorrara.databinding.CookingFunctionBaseBinding cookingModeMenu;
  @android.support.annotation.NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * The slot count 9 must exceed the highest slot, 8, used by tutorialView.
   */
  public CookingModeBindingImpl2(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CookingModeBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[6]
        , (android.view.View) bindings[3]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.support.v4.view.ViewPager) bindings[4]
        );
    // Slot 2 holds the child binding object, not a View, so it is cast to the binding type.
    this.cookingModeMenu = (com.dorrara.dorrara.databinding.CookingFunctionBaseBinding) bindings[2];
    // Registers the menu as contained in this binding, so its rebind requests are routed through
    // this one.
    setContainedBinding(this.cookingModeMenu);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Only tagged slots 0 and 1 have their tags cleared; id-found views keep theirs.
    this.mboundView0.setTag(null);
    this.skipText.setTag(null);
    setRootTag(root);
    // Runs after the menu field is set, because invalidateAll calls into the menu.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    // Invalidating this binding also invalidates the menu, so both rebind on the same pass.
    cookingModeMenu.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work when the menu has any, even if this binding's own flags are clear.
    if (cookingModeMenu.hasPendingBindings()) {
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
      // Snapshot and clear under the lock so a concurrent invalidateAll is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set only by the start value and invalidateAll, so skipText is written on the
    // first pass and after each invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipText, this.skipText.getResources().getString(R.string.Tutorial_Skip));
    }
    // Runs the menu's bindings on every pass, whether or not this binding's bit was set, so menu
    // changes are applied with the parent's rebind.
    executeBindingsOn(cookingModeMenu);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
