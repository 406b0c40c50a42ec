/*
 * Fills a UserCommentHolder's fields from an item view: the star row, five star views, time,
 * username, content and profile image. unbind clears them again. Every lookup is required, so an
 * item layout that lacks any of these ids fails as soon as a holder is created, not later while a
 * comment is being bound.
 */
package com.dorrara.dorrara.recipe.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class CommentsFragment$UserCommentHolder_ViewBinding implements Unbinder {
    private CommentsFragment.UserCommentHolder target;

    public CommentsFragment$UserCommentHolder_ViewBinding(CommentsFragment.UserCommentHolder target, View source) {
        this.target = target;
        // The star row and the five stars are bound as plain View, with no type check. The adapter
        // casts the five stars to ImageView when it sets their image, so those ids must be
        // ImageViews in the layout.
        target.stars = Utils.findRequiredView(source, R.id.ll_preview_comments_stars, "field 'stars'");
        target.star1 = Utils.findRequiredView(source, R.id.star1, "field 'star1'");
        target.star2 = Utils.findRequiredView(source, R.id.star2, "field 'star2'");
        target.star3 = Utils.findRequiredView(source, R.id.star3, "field 'star3'");
        target.star4 = Utils.findRequiredView(source, R.id.star4, "field 'star4'");
        target.star5 = Utils.findRequiredView(source, R.id.star5, "field 'star5'");
        target.tv_preview_comments_time = Utils.findRequiredViewAsType(source, R.id.tv_preview_comments_time, "field 'tv_preview_comments_time'", TextView.class);
        target.tv_preview_comments_username = Utils.findRequiredViewAsType(source, R.id.tv_preview_comments_username, "field 'tv_preview_comments_username'", TextView.class);
        target.tv_preview_comments_content = Utils.findRequiredViewAsType(source, R.id.tv_preview_comments_content, "field 'tv_preview_comments_content'", TextView.class);
        target.iv_preview_comments_profile = Utils.findRequiredViewAsType(source, R.id.iv_preview_comments_profile, "field 'iv_preview_comments_profile'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws IllegalStateException because target is set to null on the first
        // call. There are no listeners to detach here, only fields to null.
        CommentsFragment.UserCommentHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.stars = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;
        target.tv_preview_comments_time = null;
        target.tv_preview_comments_username = null;
        target.tv_preview_comments_content = null;
        target.iv_preview_comments_profile = null;
    }
}
