/*
 * Concrete binding for the preview-step layout: it maps seven views, four by resource id and three
 * by layout tag, and its binding pass writes fixed string resources into the title and content
 * text views. The image, video player, progress bar and image container are only exposed as fields
 * and are not written by this class. Its state is one dirty bit guarded by this object's monitor.
 * invalidateAll sets the bit and requests a rebind; executeBindings clears it and applies the
 * strings.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class PreviewStepBindingImpl extends PreviewStepBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sparseIds;

  static {
    // Maps view ids to slots in the bindings array; for example the video player lands in slot 4,
    // which the constructor casts to SampleCoverVideo. Slots 0 to 2 are filled from layout tags.
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.preview_steps_image_container, 3);
    sparseIds.put(R.id.player_preview_step_video, 4);
    sparseIds.put(R.id.iv_preview_step_image, 5);
    sparseIds.put(R.id.pb_overview_step_loading, 6);
  }

  private long dirtyFlags = -1L;
  public PreviewStepBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 7 must cover the highest slot used, 6, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sparseIds));
  }
  private PreviewStepBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order is not parameter order: content is slot 2 and title is slot 1. Renumbering the
    // layout's tags or this id map means changing these casts too.
    super(bindingComponent, root, 0
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        , (com.dorrara.core.customview.VisibleView) bindings[0]
        , (android.widget.ProgressBar) bindings[6]
        , (com.dorrara.dorrara.view.SampleCoverVideo) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        );
    // Only the three views found by tag are cleared; the id-mapped views are left as they are.
    this.contentText.setTag(null);
    this.titleText.setTag(null);
    this.visibleContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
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
    // Take and reset the flags under the lock, then do the view work outside it.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
            String textAndroidStringRecipeOverViewStepContent = null;
            String textAndroidStringRecipeOverViewStepTitle = null;
    // Both strings are resolved through each view's own resources, then applied in the next block
    // under the same bit.
    if ((dirtyFlags & 0x1L) != 0) {

            // read @string/RecipeOverView_Step_Content
            textAndroidStringRecipeOverViewStepContent = contentText.getResources().getString(R.string.RecipeOverView_Step_Content);
            // read @string/RecipeOverView_Step_Title
            textAndroidStringRecipeOverViewStepTitle = titleText.getResources().getString(R.string.RecipeOverView_Step_Title);
    }
    if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText((TextView) this.contentText, textAndroidStringRecipeOverViewStepContent);
            TextViewHelper.setText((TextView) this.titleText, textAndroidStringRecipeOverViewStepTitle);
        }
  }
}
