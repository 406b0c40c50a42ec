/*
 * Binds CommentsFragment's five view fields from its root and connects both the view-all and add
 * buttons to the same onMoreCommentClick; unbind detaches them again. Each button is looked up
 * once as a plain View, kept for unbinding, and cast to TextView for the fragment's field. A
 * layout whose view at either id is not a TextView therefore fails at bind time.
 */
package com.dorrara.dorrara.recipe.preview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class CommentsFragment_ViewBinding implements Unbinder {
    private CommentsFragment target;
    private View addCommentButton;
    private View moreCommentButton;

    public CommentsFragment_ViewBinding(final CommentsFragment target, View source) {
        this.target = target;
        this.moreCommentButton = Utils.findRequiredView(source, R.id.btn_preview_comment_view_all, "field 'moreCommentView' and method 'onMoreCommentClick'");
        target.moreCommentView = Utils.castView(this.moreCommentButton, R.id.btn_preview_comment_view_all, "field 'moreCommentView'", TextView.class);
        // Both buttons use debouncing listeners, so a quick double tap on either opens the comment
        // screen once.
        this.moreCommentButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreCommentClick();
            }
        });
        // The add button calls the same handler as view-all, so both open the comment screen with
        // the same recipe id and count.
        this.addCommentButton = Utils.findRequiredView(source, R.id.btn_preview_comment_add, "field 'addCommentView' and method 'onMoreCommentClick'");
        target.addCommentView = Utils.castView(this.addCommentButton, R.id.btn_preview_comment_add, "field 'addCommentView'", TextView.class);
        this.addCommentButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreCommentClick();
            }
        });
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.tv_preview_comment_empty, "field 'emptyText'", TextView.class);
        target.comListView = Utils.findRequiredViewAsType(source, R.id.lv_preview_comments, "field 'comListView'", RecyclerView.class);
        target.userCommentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_preview_comment_count, "field 'userCommentsTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // The fragment's fields are cleared first, then the listener on each kept button, so
        // neither button holds the fragment after unbind. A second call throws because target is
        // already null.
        CommentsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.moreCommentView = null;
        target.addCommentView = null;
        target.emptyText = null;
        target.comListView = null;
        target.userCommentsTitle = null;
        this.moreCommentButton.setOnClickListener(null);
        this.moreCommentButton = null;
        this.addCommentButton.setOnClickListener(null);
        this.addCommentButton = null;
    }
}
