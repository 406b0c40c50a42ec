/*
 * Connects ErrorFragment's animation and tip fields and its cancel, retry and skip handlers to
 * views found in source, and undoes all of it in unbind. The required lookups throw if an id is
 * missing or, for the typed fields, the view has the wrong class, so a layout change shows up at
 * bind time rather than later.
 */
package com.dorrara.dorrara.oven;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrara.dorrara.R;

public class ErrorFragment_ViewBinding implements Unbinder {
    private ErrorFragment target;

    private View cancelView;
    private View retryView;
    private View skipView;

    public ErrorFragment_ViewBinding(final ErrorFragment target, View source) {
        this.target = target;

        View view;
        // The fields are assigned directly from here, which is why they cannot be private in
        // ErrorFragment.
        target.animView = Utils.findRequiredViewAsType(source, R.id.lottie_err_frag_view, "field 'animView'", LottieAnimationView.class);
        target.tipView = Utils.findRequiredViewAsType(source, R.id.tv_err_frag_tip, "field 'tipView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_err_frag_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_err_frag_retry, "method 'onRetryClick'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_err_frag_skip, "method 'onSkipClick'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be nulled after this.target is cleared, so a second unbind
        // call throws instead of repeating the work.
        ErrorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animView = null;
        target.tipView = null;

        // Each clickable view keeps its listener, and through it the fragment, until it is cleared
        // here.
        cancelView.setOnClickListener(null);
        cancelView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
