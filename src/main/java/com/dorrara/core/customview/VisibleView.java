/*
 * While attached, registers for the view tree's scroll and global layout callbacks and reruns one
 * check on each. The listener fires only on the change from not shown to shown, tracked in
 * onScreen, so repeated scrolls while visible report nothing. Detaching resets the state, so the
 * next attach can report again.
 */
package com.dorrara.core.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * LinearLayout that tells its listener each time it comes on screen: after it was scrolled out
 * of sight, hidden or detached, and some part of it shows again.
 */
public class VisibleView extends LinearLayout {

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged();
    }

    private final Rect visibleRect = new Rect();
    private OnVisibilityChangedListener listener;
    private boolean onScreen;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkOnScreen;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkOnScreen;

    public VisibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        // Reset so that a newly set listener is told at once if the view is already visible.
        onScreen = false;
        checkOnScreen();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        checkOnScreen();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        onScreen = false;
        super.onDetachedFromWindow();
    }

    private void checkOnScreen() {
        // isShown is false if this view or an ancestor is not visible or the view is detached;
        // getGlobalVisibleRect returns false when no part lies within the visible area.
        boolean shown = isShown() && getGlobalVisibleRect(visibleRect);
        if (shown && !onScreen) {
            onScreen = true;
            if (listener != null) listener.onVisibilityChanged();
        } else if (!shown) {
            onScreen = false;
        }
    }
}
