/*
 * Drags the topmost child horizontally with a ViewDragHelper, between left 0 (closed) and minus
 * the first child's width (open). Touch goes to the helper only while swiping is enabled, and
 * computeScroll drives the settle animation after a release frame by frame. onLayout lets the
 * frame lay the children out, then pins the bottom view to the right edge and puts the surface's
 * offset back.
 */
package com.dorrara.core.customview.swipelayout;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row that can be swiped to the left to uncover the actions under it. The last child is the
 * surface that moves; the first child is the bottom view, lined up with the right edge, whose
 * width is how far the surface can go. Let go past half way it stays open, otherwise it closes.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private boolean swipeEnabled = true;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the surface can be grabbed; with a single child it is the surface, but the
                // drag distance is 0, so it cannot move.
                return swipeEnabled && child == getSurfaceView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps to the range from minus the distance to 0, so the surface never moves
                // right of its rest position; e.g. distance 200 and left -250 gives -200.
                return Math.max(-getDragDistance(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getDragDistance();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Opens when dragged more than half way or flung left faster than 1000 px/s; e.g.
                // with width 200, a slow release at -120 opens and one at -80 closes. The half is
                // integer division, so a width of 201 gives 100.
                boolean open = -releasedChild.getLeft() > getDragDistance() / 2 || xvel < -1000;
                dragHelper.settleCapturedViewAt(open ? -getDragDistance() : 0, releasedChild.getTop());
                invalidate();
            }
        });
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface != null && surface.getLeft() != 0) {
            // Jumps straight back without the settle animation a release gets.
            surface.offsetLeftAndRight(-surface.getLeft());
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getDragDistance() {
        // With fewer than two children there is no bottom view, so nothing can be uncovered.
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        // Read before super.onLayout, which puts the children back at their layout positions and
        // would drop the drag offset.
        int surfaceLeft = surface == null ? 0 : surface.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() >= 2) {
            View bottomView = getChildAt(0);
            int width = getWidth();
            bottomView.layout(width - bottomView.getMeasuredWidth(), bottomView.getTop(), width, bottomView.getBottom());
        }
        // Keeps an open row open across layout passes.
        if (surface != null && surfaceLeft != 0) {
            surface.offsetLeftAndRight(surfaceLeft);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping disabled, touches go to the children as in a plain FrameLayout.
        return swipeEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Consumes the whole gesture so the helper receives the moves that follow the down.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
