/*
 * Binds the views of a recipe-preview description layout to fields of a DescriptionFragment and
 * routes clicks on two of them to the fragment's author-profile handler. The constructor looks up
 * each view by id in the source view and stores it on the target. The two clickable views are also
 * kept here so that their listeners can be removed later. Calling unbind clears the target's view
 * fields and those listeners, and a second call throws.
 */
package com.dorrara.dorrara.recipe.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class DescriptionFragment_ViewBinding implements Unbinder {
    private DescriptionFragment target;
    private View authorNameView;
    private View profileView;

    public DescriptionFragment_ViewBinding(final DescriptionFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing from
        // source or the view has the wrong type.
        target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_preview_like, "field 'tvLikes'", TextView.class);
        target.tvCookbooks = Utils.findRequiredViewAsType(source, R.id.tv_preview_cookbook, "field 'tvCookbooks'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_preview_description, "field 'tvDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_preview_author_name, "field 'tvAuthorName' and method 'onAuthorProfileClick'");
        target.tvAuthorName = Utils.castView(view, R.id.tv_preview_author_name, "field 'tvAuthorName'", TextView.class);
        this.authorNameView = view;
        // The author name and the profile image both call onAuthorProfileClick, so a tap on either
        // runs the same handler; the debouncing listener ignores rapid repeat clicks.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAuthorProfileClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_preview_profile, "field 'ivProfile' and method 'onAuthorProfileClick'");
        target.ivProfile = Utils.castView(view, R.id.iv_preview_profile, "field 'ivProfile'", ImageView.class);
        // Kept here because unbind nulls target.ivProfile before it detaches this view's listener.
        this.profileView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAuthorProfileClick();
            }
        });
        target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_preview_website, "field 'tvWebsite'", TextView.class);
        // The container and divider fields take a plain View, so no type cast is done.
        target.llProfileContainer = Utils.findRequiredView(source, R.id.ll_profile_container, "field 'llProfileContainer'");
        target.btnBrand = Utils.findRequiredViewAsType(source, R.id.iv_preview_brand, "field 'btnBrand'", ImageView.class);
        target.llBrandContainer = Utils.findRequiredView(source, R.id.ll_preview_brand_container, "field 'llBrandContainer'");
        target.divider = Utils.findRequiredView(source, R.id.v_brand_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        DescriptionFragment target = this.target;
        // The target is null only after unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvLikes = null;
        target.tvCookbooks = null;
        target.tvDescription = null;
        target.tvAuthorName = null;
        target.ivProfile = null;
        target.tvWebsite = null;
        target.llProfileContainer = null;
        target.btnBrand = null;
        target.llBrandContainer = null;
        target.divider = null;
        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the target fragment.
        this.authorNameView.setOnClickListener(null);
        this.authorNameView = null;
        this.profileView.setOnClickListener(null);
        this.profileView = null;
    }
}
