/*
 * Binds BundleFragment's grid field and view-all button to views inside a given root and routes
 * button taps to onClickBundle. unbind undoes this exactly once.
 */
package com.dorrara.dorrara.recipe.preview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class BundleFragment_ViewBinding implements Unbinder {
    private BundleFragment target;
    private View viewAllButton;

    public BundleFragment_ViewBinding(final BundleFragment target, View source) {
        this.target = target;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_preview_bundle, "field 'rvList'", RecyclerView.class);
        this.viewAllButton = Utils.findRequiredView(source, R.id.btn_preview_bundle_view_all, "method 'onClickBundle'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap launches
        // the bundle screen once.
        this.viewAllButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBundle();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is nulled on the first call. Removing the listener
        // stops the button from holding a reference to the fragment.
        BundleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvList = null;
        this.viewAllButton.setOnClickListener(null);
        this.viewAllButton = null;
    }
}
