package com.dorrara.dorrara.view.parallaxrecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of a ParallaxRecyclerView whose cover image (named by getCoverViewId) shifts while the list
 * scrolls.
 */
public abstract class ParallaxViewHolder extends RecyclerView.ViewHolder {

    private final ParallaxImageView parallaxImage;

    public ParallaxViewHolder(View itemView) {
        super(itemView);
        View cover = itemView.findViewById(getCoverViewId());
        parallaxImage = cover instanceof ParallaxImageView ? (ParallaxImageView) cover : null;
    }

    public abstract int getCoverViewId();

    /** Null when the row has no parallax cover. */
    public ParallaxImageView getParallaxImage() {
        return parallaxImage;
    }
}
