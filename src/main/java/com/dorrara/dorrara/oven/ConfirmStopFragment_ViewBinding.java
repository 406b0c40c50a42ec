/*
 * Wires two views in a ConfirmStopFragment layout to its confirm and stop handlers and removes
 * them again on unbind. The constructor fails if either id is missing from source, and the
 * debouncing listeners guard against a double tap firing a handler twice.
 */
package com.dorrara.dorrara.oven;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class ConfirmStopFragment_ViewBinding implements Unbinder {
    private ConfirmStopFragment target;

    private View confirmView;
    private View stopView;

    public ConfirmStopFragment_ViewBinding(final ConfirmStopFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_stop_frag_confirm, "method 'onConfirmClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stop_frag_stop, "method 'onStopClick'");
        stopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStopClick();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops their references to the fragment, so the fragment is no
        // longer held by views that outlive it.
        confirmView.setOnClickListener(null);
        confirmView = null;
        stopView.setOnClickListener(null);
        stopView = null;
    }
}
