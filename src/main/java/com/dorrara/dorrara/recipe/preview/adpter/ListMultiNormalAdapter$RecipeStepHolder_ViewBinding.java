/*
 * Fills the seven view fields of one step row holder from its inflated row layout, casting each
 * found view to the field's type, including the visibility-reporting container and the cover video
 * player. A missing id throws immediately with the field name. unbind may run only once; it drops
 * the holder link, then nulls each field.
 */
package com.dorrara.dorrara.recipe.preview.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.core.customview.VisibleView;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.SampleCoverVideo;

public class ListMultiNormalAdapter$RecipeStepHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null as already unbound.
   */
  private ListMultiNormalAdapter.RecipeStepHolder target;

  public ListMultiNormalAdapter$RecipeStepHolder_ViewBinding(
      ListMultiNormalAdapter.RecipeStepHolder target, View source) {
    this.target = target;

    target.stepContainer = Utils.findRequiredViewAsType(source, R.id.ll_preview_step_container, "field 'stepContainer'", VisibleView.class);
    target.stepNumber = Utils.findRequiredViewAsType(source, R.id.iv_preview_step_title, "field 'stepNumber'", TextView.class);
    target.stepPhoto = Utils.findRequiredViewAsType(source, R.id.iv_preview_step_image, "field 'stepPhoto'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.pb_overview_step_loading, "field 'loadingView'", ProgressBar.class);
    target.imageContainer = Utils.findRequiredView(source, R.id.preview_steps_image_container, "field 'imageContainer'");
    target.stepDescription = Utils.findRequiredViewAsType(source, R.id.iv_preview_step_content, "field 'stepDescription'", TextView.class);
    // The layout must use the app's cover video class at this id, or the cast fails.
    target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.player_preview_step_video, "field 'standardGSYVideoPlayer'", SampleCoverVideo.class);
  }

  @Override
  public void unbind() {
    ListMultiNormalAdapter.RecipeStepHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepContainer = null;
    target.stepNumber = null;
    target.stepPhoto = null;
    target.loadingView = null;
    target.imageContainer = null;
    target.stepDescription = null;
    target.standardGSYVideoPlayer = null;
  }
}
