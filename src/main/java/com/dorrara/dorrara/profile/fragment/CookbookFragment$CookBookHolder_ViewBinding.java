/*
 * Connects a cookbook row holder to its views: the constructor finds the cover image, name and
 * count views in the row and stores them in the holder's fields, and unbind clears those fields
 * again.
 */
package com.dorrara.dorrara.profile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class CookbookFragment$CookBookHolder_ViewBinding implements Unbinder {
  private CookbookFragment.CookBookHolder target;

  public CookbookFragment$CookBookHolder_ViewBinding(CookbookFragment.CookBookHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail; the quoted text names the
    // field in that error.
    target.ivCookbookCoverImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_cookbook_cover_image, "field 'ivCookbookCoverImage'", ImageView.class);
    target.tvCookbookName = Utils.findRequiredViewAsType(source, R.id.tv_profile_cookbook_name, "field 'tvCookbookName'", TextView.class);
    target.tvCookbookCounts = Utils.findRequiredViewAsType(source, R.id.tv_profile_cookbook_counts, "field 'tvCookbookCounts'", TextView.class);
  }

  @Override
  public void unbind() {
    CookbookFragment.CookBookHolder target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCookbookCoverImage = null;
    target.tvCookbookName = null;
    target.tvCookbookCounts = null;
  }
}
