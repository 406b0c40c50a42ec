/*
 * Connects CookBookAddActivity to its layout. The constructor finds the cookbook list and the
 * create button in the given root view, stores the list in the activity's field, and routes
 * debounced clicks on the button to onCreateCookbook. unbind reverses this once.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class CookBookAddActivity_ViewBinding implements Unbinder {
    private CookBookAddActivity activity;
    private View createCookbookButton;

    public CookBookAddActivity_ViewBinding(CookBookAddActivity target,
                                           View source) {
        this.activity = target;
        target.cookbookList = Utils.findRequiredViewAsType(source,
            R.id.cookbookList,
            "field 'cookbookList'", RecyclerView.class);
        // The button is kept only so that unbind can detach its listener later.
        View view = Utils.findRequiredView(source, R.id.createCookbook,
            "method 'onCreateCookbook'");
        createCookbookButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreateCookbook();
            }
        });
    }

    @Override
    public void unbind() {
        CookBookAddActivity target = this.activity;
        // A second unbind finds the activity reference already cleared and throws instead of
        // clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.cookbookList = null;
            this.createCookbookButton.setOnClickListener(null);
            this.createCookbookButton = null;
        }
    }
}
