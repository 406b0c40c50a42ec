/*
 * Declares the comments layout's views as public final fields, so screen code can reach each view
 * directly instead of looking it up by ID. A subclass finds the views in the inflated tree and
 * passes them to the protected constructor. The constructor stores them and registers the nested
 * navigation bar binding with this one, so the bar refreshes along with the screen.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class CommentsBaseBinding extends ViewDataBinding {
    // views
    public final RelativeLayout commentArea;
    public final RecyclerView commentLists;
    public final View divider;
    public final TypefaceEditText editComment;
    public final ProgressBar loading;
    public final TypefaceText noResultTip;
    public final ImageView sendComment;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final LinearLayout starsView;
    /**
     * This holds a binding object for an included layout, not a plain view. Its pending work is
     * tracked through this parent once the constructor registers it.
     */
    public final NavigationBarBinding navigationBack;
    public final LinearLayout viewStarts;

    protected CommentsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout commentArea, RecyclerView commentLists, View divider, TypefaceEditText editComment, ProgressBar loading, TypefaceText noResultTip, ImageView sendComment, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, LinearLayout starsView, NavigationBarBinding navigationBack, LinearLayout viewStarts) {
        // localFieldCount tells ViewDataBinding how many observable fields this binding may watch.
        // Each subclass passes its own count.
        super(bindingComponent, root, localFieldCount);
        this.commentArea = commentArea;
        this.commentLists = commentLists;
        this.divider = divider;
        this.editComment = editComment;
        this.loading = loading;
        this.noResultTip = noResultTip;
        this.sendComment = sendComment;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.starsView = starsView;
        this.navigationBack = navigationBack;
        // This must run after the field is assigned, because it registers that exact instance as a
        // child of this binding. Without it, the included bar's rebinds would not go through this
        // parent.
        setContainedBinding(this.navigationBack);
        this.viewStarts = viewStarts;
    }


}
