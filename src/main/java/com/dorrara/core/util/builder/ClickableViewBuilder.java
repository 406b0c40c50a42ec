/*
 * Builder extending BaseViewBuilder with one optional click callback. create or a constructor
 * gives an instance, setClickListener stores the callback and returns the builder for chaining,
 * and onViewClicked forwards clicks to it.
 */
package com.dorrara.core.util.builder;

import android.content.Context;
import android.view.View;

public class ClickableViewBuilder extends com.dorrara.core.util.builder.BaseViewBuilder<ClickableViewBuilder> {

    private ClickListener listener;

    public static ClickableViewBuilder create() {
        return new ClickableViewBuilder();
    }

    public static ClickableViewBuilder create(Context context) {
        return new ClickableViewBuilder(context);
    }

    public ClickableViewBuilder() {
        super();
    }

    public ClickableViewBuilder(Context context) {
        setContext(context);
    }

    @Override
    protected void onInit() {}

    @Override
    protected void onViewClicked(View clickable, ClickableViewBuilder userData) {
        // Without a listener the click is silently dropped.
        if(listener != null) {
            this.listener.onClick(clickable, userData);
        }
    }

    public ClickableViewBuilder setClickListener(ClickListener listener) {
        // Replaces any earlier listener, and passing null stops forwarding.
        this.listener = listener;
        return this;
    }

    public interface ClickListener {
        void onClick(View clickable, ClickableViewBuilder userData);
    }
}
