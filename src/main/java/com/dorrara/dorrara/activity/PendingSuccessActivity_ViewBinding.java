/*
 * Connects PendingSuccessActivity's annotated fields and its OK click handler to views in the
 * inflated layout, and undoes both in unbind.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class PendingSuccessActivity_ViewBinding implements Unbinder {
    private PendingSuccessActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View doneClickView;

    public PendingSuccessActivity_ViewBinding(final PendingSuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rl_gen_msg_container, "field 'rootContainer'", RelativeLayout.class);
        target.tipMessageTv = Utils.findRequiredViewAsType(source, R.id.tv_gen_msg_waring_text, "field 'tipMessageTv'", TextView.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_gen_msg_waring, "field 'iconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_gen_msg_ok, "method 'onDoneClick'");
        doneClickView = view;
        // The debouncing listener ignores clicks that arrive before the main thread has moved past
        // the previous one, so a double tap calls onDoneClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClick();
            }
        });
    }

    @Override
    public void unbind() {
        PendingSuccessActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootContainer = null;
        target.tipMessageTv = null;
        target.iconIv = null;

        // Removing the listener drops its reference to the activity.
        doneClickView.setOnClickListener(null);
        doneClickView = null;
    }
}
