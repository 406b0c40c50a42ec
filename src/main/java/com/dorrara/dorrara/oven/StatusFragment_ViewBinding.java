/*
 * Binds StatusFragment's text, animation and group fields to views in source, and routes the OK
 * and stop taps to onOkClick and onStopClick. The lookups are required, so a missing id or a view
 * of the wrong class fails while binding. unbind clears every field and listener and throws if
 * called a second time.
 */
package com.dorrara.dorrara.oven;

import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrara.dorrara.R;

public class StatusFragment_ViewBinding implements Unbinder {
    private StatusFragment target;

    private View okView;
    private View stopView;

    public StatusFragment_ViewBinding(final StatusFragment target, View source) {
        this.target = target;

        View view;
        target.statusAnimView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'statusAnimView'", LottieAnimationView.class);
        target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_stat_frag_tip, "field 'tvStatusTip'", TextView.class);
        target.tvCurrentTitle = Utils.findRequiredViewAsType(source, R.id.tv_stat_frag_current_title, "field 'tvCurrentTitle'", TextView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_stat_frag_current_time, "field 'tvCurrentTime'", TextView.class);
        target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_stat_frag_next_time, "field 'tvNextTime'", TextView.class);
        // The stop view is both a field and a click target, so it is found once and then cast to
        // TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_stat_frag_stop, "field 'tvStop' and method 'onStopClick'");
        target.tvStop = Utils.castView(view, R.id.tv_stat_frag_stop, "field 'tvStop'", TextView.class);
        stopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStopClick();
            }
        });
        target.groupStatusTip = Utils.findRequiredViewAsType(source, R.id.group_status_tip, "field 'groupStatusTip'", Group.class);
        view = Utils.findRequiredView(source, R.id.tv_stat_frag_ok, "method 'onOkClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be nulled after this.target is cleared; a second call sees
        // null and throws.
        StatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusAnimView = null;
        target.tvStatusTip = null;
        target.tvCurrentTitle = null;
        target.tvCurrentTime = null;
        target.tvNextTime = null;
        target.tvStop = null;
        target.groupStatusTip = null;

        // Clearing the listeners removes the views' remaining references back to the fragment.
        stopView.setOnClickListener(null);
        stopView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
