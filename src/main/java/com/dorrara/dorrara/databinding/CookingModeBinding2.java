/*
 * Holds typed references to seven views of a cooking-mode screen, assigned once by the protected
 * constructor after the ViewDataBinding base is set up. CookingModeBindingImpl2 supplies them from
 * its mapped slot array, so it must follow the parameter order declared here.
 */
package com.dorrara.dorrara.databinding;

public abstract class CookingModeBinding2 extends android.databinding.ViewDataBinding {

  @android.support.annotation.NonNull
  public final android.widget.ImageButton completeButton;

  /**
   * Typed as a plain View, so callers that need a specific widget must cast it.
   */
  @android.support.annotation.NonNull
  public final android.view.View recipeStepProgress;

  @android.support.annotation.NonNull
  public final android.widget.RelativeLayout recipeTutorialView;

  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText skipText;

  @android.support.annotation.NonNull
  public final android.widget.LinearLayout stepTimerArea;

  @android.support.annotation.NonNull
  public final android.widget.RelativeLayout tutorialView;

  @android.support.annotation.NonNull
  public final android.support.v4.view.ViewPager viewPager;

  /**
   * recipeTutorialView and tutorialView are both RelativeLayout, so swapping them still compiles
   * and binds the wrong views; the Impl passes slots 6, 3, 7, 1, 5, 8, 4 in this order.
   */
  protected CookingModeBinding2(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.ImageButton completeButton
    , android.view.View recipeStepProgress
    , android.widget.RelativeLayout recipeTutorialView
    , com.dorrara.dorrara.view.fonts.TypefaceText skipText
    , android.widget.LinearLayout stepTimerArea
    , android.widget.RelativeLayout tutorialView
    , android.support.v4.view.ViewPager viewPager
  ) {
    // The base is set up first; each final field is then assigned exactly once.
    super(bindingComponent, root_, localFieldCount);
    this.completeButton = completeButton;
    this.recipeStepProgress = recipeStepProgress;
    this.recipeTutorialView = recipeTutorialView;
    this.skipText = skipText;
    this.stepTimerArea = stepTimerArea;
    this.tutorialView = tutorialView;
    this.viewPager = viewPager;
  }

}
