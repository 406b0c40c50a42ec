/*
 * A touch listener that plays a short animation as feedback when a press begins, without consuming
 * the event. On ACTION_DOWN it animates targetView if set, otherwise the touched view. In
 * recursive mode it instead animates every descendant whose tag equals tagFilter. Subclasses
 * choose the animation through getAnimationResId.
 */
package com.dorrara.dorrara.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;

public class TouchFeedbackListener implements View.OnTouchListener {

    /**
     * 是否处理View的子孙视图
     */
    private boolean recursive = false;

    /**
     * 递归时使用的过滤TAG
     */
    private String tagFilter = "";

    /**
     * 指定进行动画的View
     */
    private View targetView = null;

    @Override
    public boolean onTouch(View pView, MotionEvent pEvent) {
        switch (pEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (recursive) {
                    // Recursive mode needs the touched view to be a ViewGroup; the cast throws for
                    // any other view.
                    ViewGroup viewGroup = (ViewGroup) pView;
                    animateChildren(viewGroup);
                } else {
                    if (targetView != null) {
                        animateView(targetView);
                    } else {
                        animateView(pView);
                    }
                }
        }
        // Returning false leaves the event unconsumed, so the view's own press and click handling
        // still run.
        return false;
    }

    private void animateView(final View pView) {
        // A fresh Animation is loaded from the app context for each press.
        final Animation animation = AnimationUtils.loadAnimation(AppContext.getInstance().getContext(), getAnimationResId());
        pView.startAnimation(animation);
        // The listener forces the view visible as the animation starts.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                pView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Walks the whole subtree depth-first. A child with no tag or a non-String tag throws inside
     * the first try and is skipped. Casting a leaf to ViewGroup throws inside the second try,
     * which ends that branch. So matching views at any depth are animated.
     */
    private void animateChildren(final ViewGroup pViewGroup) {
        for (int i = 0; i < pViewGroup.getChildCount(); i++) {
            View view = pViewGroup.getChildAt(i);
            try {
                String tag = (String) view.getTag();
                if (tag.equals(tagFilter)) {
                    animateView(view);
                }
            } catch (Exception e) {
            }
            try {
                animateChildren((ViewGroup) view);
            } catch (Exception e) {
            }

        }
    }

    /**
     * 子类可重写此函数来自定义动画
     */
    protected int getAnimationResId() {
        return R.anim.fade_in_touch_feedback;
    }
}
