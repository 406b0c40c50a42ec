/*
 * Connects a ServesFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the target. It then wires three clickable
 * views: the author profile image calls onAuthorProfileClick, and the subtract and add buttons
 * share onServingSizeChanged, which receives the clicked view so it can tell them apart. The three
 * clickable views are kept in fields so unbind can detach their listeners. unbind may run only
 * once; it clears the target link first, then nulls every view field on the fragment and removes
 * the listeners.
 */
package com.dorrara.dorrara.recipe.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class ServesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ServesFragment target;

  private View profileView;

  private View servingsSubtractView;

  private View servingsAddView;

  public ServesFragment_ViewBinding(final ServesFragment target, View source) {
    this.target = target;

    View view;
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_preview_like, "field 'tvLikes'", TextView.class);
    target.tvCookbooks = Utils.findRequiredViewAsType(source, R.id.tv_preview_cookbook, "field 'tvCookbooks'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_preview_description, "field 'tvDescription'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_preview_author_name, "field 'tvAuthorName'", TextView.class);
    // A lookup of a missing id throws at once, naming the field or method in the message, instead
    // of leaving a null to fail later.
    view = Utils.findRequiredView(source, R.id.iv_preview_profile, "field 'ivProfile' and method 'onAuthorProfileClick'");
    target.ivProfile = Utils.castView(view, R.id.iv_preview_profile, "field 'ivProfile'", ImageView.class);
    profileView = view;
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthorProfileClick();
      }
    });
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_preview_website, "field 'tvWebsite'", TextView.class);
    target.llProfileContainer = Utils.findRequiredView(source, R.id.ll_profile_container, "field 'llProfileContainer'");
    target.tvServesNum = Utils.findRequiredViewAsType(source, R.id.tv_preview_serves_number, "field 'tvServesNum'", TextView.class);
    target.btnBrand = Utils.findRequiredViewAsType(source, R.id.iv_preview_brand, "field 'btnBrand'", ImageView.class);
    target.llBrandContainer = Utils.findRequiredView(source, R.id.ll_preview_brand_container, "field 'llBrandContainer'");
    target.llServesTitle = Utils.findRequiredView(source, R.id.ll_preview_serves_serve_title, "field 'llServesTitle'");
    target.llServesContainer = Utils.findRequiredView(source, R.id.ll_preview_serves_container, "field 'llServesContainer'");
    target.rlCostContainer = Utils.findRequiredView(source, R.id.rl_preview_cost_container, "field 'rlCostContainer'");
    target.tvCostNum = Utils.findRequiredViewAsType(source, R.id.tv_preview_cost_num, "field 'tvCostNum'", TextView.class);
    // Only a listener is attached here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_preview_subtract, "method 'onServingSizeChanged'");
    servingsSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServingSizeChanged(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_add, "method 'onServingSizeChanged'");
    servingsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServingSizeChanged(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLikes = null;
    target.tvCookbooks = null;
    target.tvDescription = null;
    target.tvAuthorName = null;
    target.ivProfile = null;
    target.tvWebsite = null;
    target.llProfileContainer = null;
    target.tvServesNum = null;
    target.btnBrand = null;
    target.llBrandContainer = null;
    target.llServesTitle = null;
    target.llServesContainer = null;
    target.rlCostContainer = null;
    target.tvCostNum = null;

    // Listeners are cleared as well as the references, because a listener held by a view keeps the
    // fragment reachable.
    profileView.setOnClickListener(null);
    profileView = null;
    servingsSubtractView.setOnClickListener(null);
    servingsSubtractView = null;
    servingsAddView.setOnClickListener(null);
    servingsAddView = null;
  }
}
