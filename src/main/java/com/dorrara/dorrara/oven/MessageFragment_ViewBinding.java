/*
 * Fills the four view fields of a MessageFragment from source and routes taps on the OK view to
 * onOkClick. Every lookup is required, so a layout lacking any of these ids fails during binding;
 * unbind clears the fields and the listener and may be called only once.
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

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    private View okView;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        // Assigned directly, so these fields must not be private in MessageFragment.
        target.statusAnimView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'statusAnimView'", LottieAnimationView.class);
        target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_stat_frag_tip, "field 'tvStatusTip'", TextView.class);
        target.groupStatusTip = Utils.findRequiredViewAsType(source, R.id.group_status_tip, "field 'groupStatusTip'", Group.class);
        target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stat_frag_stop, "field 'tvStop'", TextView.class);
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
        // Keeping a local reference lets the fields be cleared after this.target is reset, so a
        // repeated unbind fails fast rather than touching the fragment again.
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusAnimView = null;
        target.tvStatusTip = null;
        target.groupStatusTip = null;
        target.tvStop = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
