/*
 * A NestedScrollView that, on every scroll change, tells a registered listener whether the bottom
 * of its last child lines up exactly with the visible bottom edge.
 */
package com.dorrara.dorrara.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class ObserveScrollView extends NestedScrollView {

    private ScrollViewListener scrollListener;

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollListener = listener;
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null == scrollListener) return;

        // Reports whether the last child is scrolled fully into view
        View contentView = getChildAt(getChildCount() - 1);
        // Example: child bottom 2000, view height 800 and scrollY 1200 give 0, so true is
        // reported; scrollY 1190 gives 10 and false. The listener is called on every scroll
        // change, not only when the state flips.
        int diff = (contentView.getBottom() - (getHeight() + getScrollY()));
        if (diff == 0) {
            scrollListener.onBottomStateChanged(true);
        } else {
            scrollListener.onBottomStateChanged(false);
        }

    }

    public interface ScrollViewListener {
        void onBottomStateChanged(boolean state);
    }
}
