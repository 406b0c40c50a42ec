/*
 * Keeps a fixed table of six shared QuickReview instances, one per grid position, and each pairs a
 * view id with its on and off drawables and a mutable selected flag. Callers fetch an instance by
 * zero-based index, read its ids to draw the icon, and flip its flag with toggleSelected. The flag
 * lives on the shared static instance, so it stays set for as long as the class stays loaded.
 */
package com.dorrara.dorrara.data.review;

import com.dorrara.dorrara.R;

/**
 * The six one-tap reviews of the rate screen, by grid position. Each knows its icon view and its
 * on/off images and keeps whether the user picked it.
 */
public class QuickReview {

    /**
     * Index 0 holds quickReview1 and index 5 holds quickReview6; getQuickReview relies on this
     * order matching the grid.
     */
    private static final QuickReview[] REVIEWS = {
            new QuickReview(R.id.quickReview1, R.drawable.quick_review_1_on, R.drawable.quick_review_1_off),
            new QuickReview(R.id.quickReview2, R.drawable.quick_review_2_on, R.drawable.quick_review_2_off),
            new QuickReview(R.id.quickReview3, R.drawable.quick_review_3_on, R.drawable.quick_review_3_off),
            new QuickReview(R.id.quickReview4, R.drawable.quick_review_4_on, R.drawable.quick_review_4_off),
            new QuickReview(R.id.quickReview5, R.drawable.quick_review_5_on, R.drawable.quick_review_5_off),
            new QuickReview(R.id.quickReview6, R.drawable.quick_review_6_on, R.drawable.quick_review_6_off),
    };

    private final int viewID;
    private final int resourceOnID;
    private final int resourceOffID;
    private boolean selected;

    /**
     * The constructor is private, so these six are the only instances.
     */
    private QuickReview(int viewID, int resourceOnID, int resourceOffID) {
        this.viewID = viewID;
        this.resourceOnID = resourceOnID;
        this.resourceOffID = resourceOffID;
    }

    /**
     * Valid indexes are 0 to 5; any other value throws ArrayIndexOutOfBoundsException. The shared
     * instance is returned, so every caller sees the same toggles.
     */
    public static QuickReview getQuickReview(int index) {
        return REVIEWS[index];
    }

    public int getViewID() {
        return viewID;
    }

    public int getResourceOnID() {
        return resourceOnID;
    }

    public int getResourceOffID() {
        return resourceOffID;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The flag starts false, and two calls return it to false.
     */
    public void toggleSelected() {
        selected = !selected;
    }
}
