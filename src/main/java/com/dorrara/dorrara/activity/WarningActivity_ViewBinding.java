/*
 * Binds WarningActivity's container, message view and OK button to the views found in source,
 * routes OK clicks to onDoneClick, and unbind releases all of them.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class WarningActivity_ViewBinding implements Unbinder {
    private WarningActivity target;

    private View doneButton;

    public WarningActivity_ViewBinding(final WarningActivity target, View source) {
        this.target = target;

        // Required lookups: a missing view or wrong type fails with an exception naming the field.
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rl_gen_msg_container, "field 'rootContainer'", RelativeLayout.class);
        target.tipMessageTv = Utils.findRequiredViewAsType(source, R.id.tv_gen_msg_waring_text, "field 'tipMessageTv'", TextView.class);

        View done = Utils.findRequiredView(source, R.id.tv_gen_msg_ok, "method 'onDoneClick'");
        doneButton = done;
        // The debouncing listener ignores repeated clicks until it re-enables itself on the main
        // thread, so OK does not finish twice.
        done.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDoneClick();
            }
        });
    }

    @Override
    public void unbind() {
        WarningActivity target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootContainer = null;
        target.tipMessageTv = null;
        // Removing the listener drops the button's reference to the activity.
        doneButton.setOnClickListener(null);
        doneButton = null;
    }
}
