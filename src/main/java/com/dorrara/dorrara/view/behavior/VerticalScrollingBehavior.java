package com.dorrara.dorrara.view.behavior;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * An abstract {@link CoordinatorLayout.Behavior} that detects vertical scrolling and calls sub
 * classes through {@link #onScrollChanged(CoordinatorLayout, View, int, int, int)},
 * {@link #onNestedPreScroll(CoordinatorLayout, View, View, int, int, int[], int)} and
 * {@link #onNestedFling(CoordinatorLayout, View, View, float, float, int)}.
 * Directions are 1 for a positive dy, -1 for a negative dy and 0 before any scroll.
 */

public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Running sum of dyUnconsumed since the last reversal of direction.
     */
    private int totalDyScroll = 0;

    /**
     * Running sum of pre-scroll dy since the last reversal of direction.
     */
    private int totalNestedDy = 0;

    private int scrollDirection = 0;

    /**
     * Shared by pre-scroll and fling. After a fling sets it, pre-scroll keeps that value until the
     * sign of its running sum reverses.
     */
    private int flingDirection = 0;

    /**
     * Tracks scrolling events.
     *
     * @param coordinatorLayout The CoordinatorLayout parent of the view this Behavior is
     *                          associated with.
     *
     * @param child             The child view of the CoordinatorLayout this Behavior is
     *                          associated with.
     *
     * @param direction         Direction of the over scroll: 1 or -1.
     *
     * @param currentOverScroll Consumed vertical scroll of this event.
     *
     * @param totalOverScroll   Cumulative unconsumed value for current direction.
     **/
    public abstract void onScrollChanged(CoordinatorLayout coordinatorLayout, V child,
                                         int direction, int currentOverScroll, int totalOverScroll);

    /**
     * Configures interest in specific nested scroll events.
     *
     * @return true only if the nested scroll has the vertical axis (View.SCROLL_AXIS_VERTICAL).
     **/
    @Override public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                              View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int axes) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @SuppressLint("WrongConstant")
    @Override public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                        int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
            dyUnconsumed);

        // From the starting total of 0, the direction stays 0 through the first stretch of
        // scrolling and gets a value only at the first reversal. With a total of -30 and dy +10,
        // the total resets, the direction becomes 1 and the total ends at 10.
        if (dyUnconsumed > 0 && totalDyScroll < 0) {
            totalDyScroll = 0;
            scrollDirection = 1;
        } else if (dyUnconsumed < 0 && totalDyScroll > 0) {
            totalDyScroll = 0;
            scrollDirection = -1;
        }

        totalDyScroll += dyUnconsumed;

        // Subclasses receive dyConsumed as currentOverScroll and the running unconsumed total as
        // totalOverScroll.
        onScrollChanged(coordinatorLayout, child, scrollDirection, dyConsumed, totalDyScroll);
    }

    /**
     * @param dy       Vertical scroll amount in pixels
     */
    @SuppressLint("WrongConstant")
    @Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                       int dx, int dy,
                                       int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        // Same reversal rule as onNestedScroll. Until the first reversal or fling, flingDirection
        // stays 0 and BottomNavigationBehavior does not move.
        if (dy > 0 && totalNestedDy < 0) {
            totalNestedDy = 0;
            flingDirection = 1;
        } else if (dy < 0 && totalNestedDy > 0) {
            totalNestedDy = 0;
            flingDirection = -1;
        }

        totalNestedDy += dy;

        // Resolves to the abstract overload with seven arguments, so this does not recurse.
        onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, flingDirection);
    }

    /**
     * @return Value returned by {@link #onNestedFling(CoordinatorLayout, View, View, float, float, int)}
     **/
    @SuppressLint("WrongConstant")
    @Override public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                       float velocityX, float velocityY, boolean consumed) {
        // The base result is discarded, and the subclass alone decides the return value.
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        // A velocityY of 0 counts as -1.
        flingDirection =
            velocityY > 0 ? 1 : -1;
        // The int last argument selects the abstract overload, not this boolean one.
        return onNestedFling(coordinatorLayout, child, target, velocityX, velocityY,
            flingDirection);
    }

    @Override public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                        float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, V child,
                                                      WindowInsetsCompat insets) {
        return super.onApplyWindowInsets(coordinatorLayout, child, insets);
    }

    @Override public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return super.onSaveInstanceState(parent, child);
    }

    /**
     * Called when fling event is detected.
     */
    protected abstract boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child,
                                             View target, float velocityX,
                                             float velocityY, int scrollDirection);

    /**
     * Called when scroll event is detected.
     **/
    public abstract void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child,
                                           View target, int dx, int dy, int[] consumed,
                                           int scrollDirection);

    public VerticalScrollingBehavior() {
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
