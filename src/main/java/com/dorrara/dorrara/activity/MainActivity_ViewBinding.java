/*
 * Connects MainActivity's layout to its fields: four views are assigned, one of which also gets a
 * debouncing click listener that calls onApplianceClick. unbind clears the fields and listener and
 * throws if called a second time.
 */
package com.dorrara.dorrara.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.parallaxrecycleview.ParallaxRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept so unbind can remove the listener from the same view.
     */
    private View applianceView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ParallaxRecyclerView.class);
        target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srlFresh, "field 'srlFresh'", SwipeRefreshLayout.class);
        target.stubTutorial = Utils.findRequiredViewAsType(source, R.id.stub_main_tutorial, "field 'stubTutorial'", ViewStub.class);

        // One lookup serves both the field and the click handler; castView then checks the found
        // view is an ImageView.
        View view1 = Utils.findRequiredView(source, R.id.iv_top_bar_appliance, "field 'applianceIcon' and method 'onApplianceClick'");
        target.applianceIcon = Utils.castView(view1, R.id.iv_top_bar_appliance, "field 'applianceIcon'", ImageView.class);
        applianceView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onApplianceClick();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind already ran.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.srlFresh = null;
        target.stubTutorial = null;
        target.applianceIcon = null;

        // Removing the listener stops the view from holding on to the activity.
        applianceView.setOnClickListener(null);
        applianceView = null;
    }
}
