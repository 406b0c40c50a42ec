/*
 * Abstract data-binding class for the rating form that exposes each view of the layout as a public
 * final field. A concrete subclass finds the views and passes them to the protected constructor,
 * and callers then reach the views only through these fields.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

/**
 * View fields for R.layout.activity_rate_recipe, the rating form shown after cooking.
 */
public abstract class ReviewFormBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final TypefaceEditText commentEditText;
    public final ImageButton followButton;
    public final RelativeLayout footContainer;
    public final ImageView profileImage;
    public final TypefaceText userNameText;
    /**
     * The six quick-review icons carry the same names as the ids QuickReview stores, so the icon
     * for QuickReview index i is quickReview(i+1); for example, index 0 is quickReview1.
     */
    public final ImageView quickReview1;
    public final ImageView quickReview2;
    public final ImageView quickReview3;
    public final ImageView quickReview4;
    public final ImageView quickReview5;
    public final ImageView quickReview6;
    public final GridLayout quickReviewGrid;
    /**
     * The five star buttons are separate fields, not an array, so code that handles a rating must
     * address each one by name.
     */
    public final ImageButton star1;
    public final ImageButton star2;
    public final ImageButton star3;
    public final ImageButton star4;
    public final ImageButton star5;
    public final TypefaceText submitButton;

    /**
     * Parameters arrive in field order. Several of them share a type: six ImageViews follow
     * profileImage, and five ImageButtons follow the grid. The compiler therefore cannot catch two
     * swapped arguments.
     */
    protected ReviewFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundImage
        , TypefaceEditText commentEditText
        , ImageButton followButton
        , RelativeLayout footContainer
        , ImageView profileImage
        , TypefaceText userNameText
        , ImageView quickReview1
        , ImageView quickReview2
        , ImageView quickReview3
        , ImageView quickReview4
        , ImageView quickReview5
        , ImageView quickReview6
        , GridLayout quickReviewGrid
        , ImageButton star1
        , ImageButton star2
        , ImageButton star3
        , ImageButton star4
        , ImageButton star5
        , TypefaceText submitButton
        ) {
        // ViewDataBinding receives the binding component, the root view and the count of
        // observable local fields it must track.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.commentEditText = commentEditText;
        this.followButton = followButton;
        this.footContainer = footContainer;
        this.profileImage = profileImage;
        this.userNameText = userNameText;
        this.quickReview1 = quickReview1;
        this.quickReview2 = quickReview2;
        this.quickReview3 = quickReview3;
        this.quickReview4 = quickReview4;
        this.quickReview5 = quickReview5;
        this.quickReview6 = quickReview6;
        this.quickReviewGrid = quickReviewGrid;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.submitButton = submitButton;
    }
}
