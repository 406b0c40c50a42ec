/*
 * Binds an ArticleActivity's views from a root view onto the activity's fields and attaches
 * debounced click handlers for like, add-to-meal-plan, share and comment. The constructor does all
 * lookups and wiring at once. unbind reverses it by clearing the fields and detaching each
 * listener. The bound views are kept in this object so unbind can reach them after the activity's
 * fields are nulled.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class ArticleActivity_ViewBinding implements Unbinder {
    private ArticleActivity target;

    /**
     * likeView, addToMealPlanView, shareView and commentView are held only so unbind can remove
     * the click listeners set on them.
     */
    private View likeView;

    private View addToMealPlanView;

    private View shareView;

    private View commentView;

    public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout, so a layout mismatch fails here rather than later.
        target.loadingView = Utils.findRequiredView(source, R.id.pbLoadingView, "field \'loadingView\'");
        // The same view is both a field and a click target, so it is looked up once, cast for the
        // field, and the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.ivLike, "field \'topBarLikeView\' and method \'onLikeClicked\'");
        target.topBarLikeView = Utils.castView(view, R.id.ivLike, "field \'topBarLikeView\'", ImageView.class);
        likeView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one is
        // handled, so a fast double tap calls onLikeClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikeClicked();
            }
        });
        target.rlArticleTopBar = Utils.findRequiredView(source, R.id.rlArticleTopBar, "field \'rlArticleTopBar\'");
        target.rvSections = Utils.findRequiredViewAsType(source, R.id.rvArticleSelections, "field \'rvSections\'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvAddToMealPlan, "field \'tvAddToMealPlan\' and method \'onAddToMealPlanClicked\'");
        target.tvAddToMealPlan = Utils.castView(view, R.id.tvAddToMealPlan, "field \'tvAddToMealPlan\'", TextView.class);
        addToMealPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddToMealPlanClicked();
            }
        });
        // Share and comment are bound for clicks only; the activity gets no field for them.
        view = Utils.findRequiredView(source, R.id.ivShare, "method \'onShareClicked\'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivComment, "method \'onCommentClicked\'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleActivity target = this.target;
        // A second unbind throws because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loadingView = null;
        target.topBarLikeView = null;
        target.rlArticleTopBar = null;
        target.rvSections = null;
        target.tvAddToMealPlan = null;

        // Detaching the listeners stops the views from holding anonymous classes that reference
        // the activity.
        likeView.setOnClickListener(null);
        likeView = null;
        addToMealPlanView.setOnClickListener(null);
        addToMealPlanView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
