/*
 * Adds one scroll listener when the view is built. After each scroll, that listener asks the
 * parallax cover of every visible row to recompute its offset from where it sits in the window.
 * Rows are reached through the attached child views, so rows that are off screen are not updated
 * until they come back.
 */
package com.dorrara.dorrara.view.parallaxrecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that moves the cover of each visible ParallaxViewHolder row on every scroll.
 */
public class ParallaxRecyclerView extends RecyclerView {

    /**
     * The shorter constructors pass their arguments on to the three-argument one, so every way of
     * building the view installs the scroll listener.
     */
    public ParallaxRecyclerView(Context context) {
        this(context, null);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                for (int i = 0; i < getChildCount(); i++) {
                    ViewHolder holder = getChildViewHolder(getChildAt(i));
                    // Rows of other holder types, and parallax rows without a cover, are skipped.
                    if (holder instanceof ParallaxViewHolder) {
                        ParallaxImageView image = ((ParallaxViewHolder) holder).getParallaxImage();
                        if (image != null) {
                            image.updateParallax();
                        }
                    }
                }
            }
        });
    }
}
