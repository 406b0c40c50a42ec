/*
 * Connects an OverviewFragment to its layout: the constructor fills the four view fields and makes
 * the video icon call onVideoIconClick, while unbind clears them and the listener and throws if
 * called a second time.
 */
package com.dorrara.dorrara.recipe.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class OverviewFragment_ViewBinding implements Unbinder {
    private OverviewFragment target;

    private View videoView;

    public OverviewFragment_ViewBinding(final OverviewFragment target, View source) {
        this.target = target;

        View view;
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_preview_minute, "field 'tvMinute'", TextView.class);
        target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tv_preview_recipe_name, "field 'tvRecipeName'", TextView.class);
        // The video icon is both a field and a click target, so one lookup serves both and the
        // view is kept in videoView.
        view = Utils.findRequiredView(source, R.id.iv_preview_video, "field 'ivVideo' and method 'onVideoIconClick'");
        target.ivVideo = Utils.castView(view, R.id.iv_preview_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        // The debouncing listener drops taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoIconClick();
            }
        });
        target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_preview_plus, "field 'tvPlus'", TextView.class);
    }

    @Override
    public void unbind() {
        OverviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMinute = null;
        target.tvRecipeName = null;
        target.ivVideo = null;
        target.tvPlus = null;

        // The listener is removed from the kept view, since the fragment's field was already
        // nulled above.
        videoView.setOnClickListener(null);
        videoView = null;
    }
}
