/*
 * CoordinatorLayout behavior for a bottom bar. Scroll and fling directions from
 * VerticalScrollingBehavior slide the bar down by its height or back to 0, and the first child of
 * an optional container view fades in step. A Snackbar dependency is pushed above the bar, by
 * bottom padding on API 21 and above or by a bottom margin below that. All slides share one
 * ViewPropertyAnimatorCompat, which is created lazily and cancelled before each new target.
 * shouldShow, set by the Snackbar callbacks, gates the scroll-driven hiding.
 */
package com.dorrara.dorrara.view.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 *  Behavior that handles:
 *  Keeping a Snackbar above the attached view
 *  Hiding the attached view when scrolling down and showing it when scrolling up
 */

public final class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {
    /**
     * Decelerating curve for the bar's slide animation.
     */
    private static final Interpolator INTERPOLATOR = new android.support.v4.view.animation.LinearOutSlowInInterpolator();

    /**
     * Records whether the bar was last sent off screen, so a repeated scroll in the same direction
     * does not restart the animation.
     */
    private boolean isHidden = false;

    /**
     * Stays -1 until the first Snackbar height is captured, then is reused. Re-reading the height
     * after padding has been added would fold that padding back into the measurement.
     */
    private int snackbarHeight = -1;

    /**
     * Set false when a Snackbar changes, which makes handleScroll ignore scrolls, and set true
     * again when the Snackbar view is removed.
     */
    private boolean shouldShow = true;
    private boolean isAnimating = false;

    /**
     * Interface that standardizes updating layout values
     */
    private interface LayoutUpdater {

        void update(CoordinatorLayout parent, View dependency, View child);
    }

    /**
     * {@link LayoutUpdater} implementation that uses Padding, used on API 21 and above.
     */
    private class PaddingLayoutUpdater implements LayoutUpdater {

        @Override
        public void update(CoordinatorLayout parent, View dependency, View child) {
            // Only Snackbar layouts are adjusted; any other dependency is left untouched.
            if (isSnackbarShowing || !(dependency instanceof Snackbar.SnackbarLayout)) {
                return;
            }

            if (BottomNavigationBehavior.this.snackbarHeight == -1) {
                BottomNavigationBehavior.this.snackbarHeight = dependency.getHeight();
            }

            int translationY = child.getMeasuredHeight();

            // The bottom padding is the first Snackbar height plus the bar height, so the Snackbar
            // content sits above the bar; for example, 48 + 56 gives 104 px.
            int paddingBottom = BottomNavigationBehavior.this.snackbarHeight + translationY;
            dependency.setPadding(dependency.getPaddingLeft(),
                dependency.getPaddingTop(),
                dependency.getPaddingRight(),
                paddingBottom);
        }
    }

    /**
     * {@link LayoutUpdater} implementation that uses Margin, used below API 21.
     */
    private class MarginLayoutUpdater implements LayoutUpdater {

        @Override
        public void update(CoordinatorLayout parent, View dependency, View child) {
            if (isSnackbarShowing || !(dependency instanceof Snackbar.SnackbarLayout)) {
                return;
            }

            if (BottomNavigationBehavior.this.snackbarHeight == -1) {
                BottomNavigationBehavior.this.snackbarHeight = dependency.getHeight();
            }

            int measuredHeight = child.getMeasuredHeight();
            // This is the bar's current slide offset. Subtracting it shrinks the margin as the bar
            // hides: a height of 56 translated by 56 gives a margin of 0.
            int translationY = (int)ViewCompat.getTranslationY(child);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)dependency.getLayoutParams();
            lp.bottomMargin = measuredHeight - translationY;

            // Raises the bar above the Snackbar in its parent's drawing order.
            child.bringToFront();

            // Below API 19, request a layout and a redraw of the parent by hand
            if (Build.VERSION.SDK_INT < 19) {
                child.getParent().requestLayout();
                ((View)child.getParent()).invalidate();
            }
        }
    }

    private final LayoutUpdater layoutUpdater = Build.VERSION.SDK_INT >= 21 ? new PaddingLayoutUpdater() : new MarginLayoutUpdater();

    private ViewPropertyAnimatorCompat translationAnimator;
    private View targetChild;
    private ViewGroup contentContainer;
    /**
     * Attribute list used in the constructor to read android:id from the behavior's XML
     * attributes.
     */
    int[] ATTRS = new int[] {
        android.R.attr.id
    };
    /**
     * Set to View.NO_ID (-1) when the attribute is absent, which onLayoutChild treats as no
     * container. The no-argument constructor leaves it at 0, which findContainer maps to null.
     */
    private int containerId;

    private boolean isSnackbarShowing;


    public BottomNavigationBehavior() {
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, ATTRS);
        containerId = arr.getResourceId(0, View.NO_ID);
        arr.recycle();
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        // The Snackbar layout update runs as a side effect of every dependency query. Only
        // Snackbar layouts are reported as dependencies.
        layoutUpdater.update(parent, dependency, child);
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        // Passing true re-enables scroll hiding once the Snackbar is gone.
        animateSnackbar(dependency, child, true);
        super.onDependentViewRemoved(parent, child, dependency);
    }

    private void animateSnackbar(View dependency, V child, boolean show) {
        if( isSnackbarShowing || !(dependency instanceof Snackbar.SnackbarLayout)) return;

        shouldShow = show;

        // If the bar is displaced and isAnimating is not yet set, the bar snaps back to 0 without
        // animation and is marked shown and animating.
        if(!isAnimating && ViewCompat.getTranslationY(child) != 0) {
            ViewCompat.setTranslationY(child, 0.0F);
            isHidden = false;
            isAnimating = true;
        } else if( isAnimating) {
            isHidden = true;
            animateOffset(child, -child.getHeight());
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        // Passing false disables scroll-driven hiding until the Snackbar is removed.
        animateSnackbar(dependency, child, false);
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        // The container is looked up only once, on the first layout, and targetChild becomes its
        // first child.
        if (contentContainer == null && containerId != -1) {
            contentContainer = findContainer(child);
            findTargetChild();
        }
        return result;
    }

    private ViewGroup findContainer(View child) {
        if (containerId == 0) {
            return null;
        }
        return (ViewGroup) child.findViewById(containerId);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        // User scrolled down -> hide the bottom navigation view.
        // User scrolled up -> show the bottom navigation view.
        handleScroll(child, type);
    }

    private void handleScroll(V child, int type) {
        if (!shouldShow) {
            return;
        }

        // A direction of -1 brings the bar back to offset 0, and 1 slides it down by its full
        // height. Direction 0, before any scroll, does nothing.
        if (type == -1 && isHidden) {
            isHidden = false;
            animateOffset(child, 0);

        } else if (type == 1 && !isHidden) {
            isHidden = true;
            int height = child.getHeight();
            animateOffset(child, height);
        }
    }

    @Override
    protected boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int scrollDirection) {
        handleScroll(child, scrollDirection);
        // Applies the fling direction like a scroll and reports every fling as handled.
        return true;
    }

    private void animateOffset(final V child, final int offset) {
        // Any running slide is cancelled first so that the new target takes over.
        prepareAnimator(child);
        translationAnimator.translationY((float) offset).start();
        animateChildOffset(offset);
    }

    private void animateChildOffset(int offset) {
        if (targetChild != null) {
            // The target alpha is 0 while the bar slides down to a positive offset, and 1 for an
            // offset of 0 or below.
            int childHeight = offset > 0 ? 0 : 1;
            ViewCompat.animate(targetChild)
                .alpha((float) childHeight)
                .setDuration(200L)
                .start();
        }
    }

    private void prepareAnimator(final V child) {
        if (translationAnimator == null) {
            // The animator is bound to the child of the first animation and reused after that.
            translationAnimator = ViewCompat.animate(child);
            translationAnimator.setDuration(300L);
            translationAnimator.setInterpolator(INTERPOLATOR);
        } else {
            translationAnimator.cancel();
        }
    }

    private void findTargetChild() {
        if (contentContainer != null) {
            targetChild = contentContainer.getChildAt(0);
        }
    }

    /**
     * Over-scroll reports from the base class are ignored; only pre-scroll and fling directions
     * move the bar.
     */
    @Override
    public void onScrollChanged(CoordinatorLayout parent, V child, int scrollDirection, int currentOverScroll, int totalOverScroll) {

    }
}
