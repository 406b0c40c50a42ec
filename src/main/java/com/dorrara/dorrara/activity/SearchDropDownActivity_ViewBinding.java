/*
 * Binds the drop-down screen's edit field and list to SearchDropDownActivity and routes the close
 * button to its onBackPressed. unbind undoes both, and only once.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class SearchDropDownActivity_ViewBinding implements Unbinder {
    private SearchDropDownActivity target;
    /**
     * Kept only so unbind can detach the close button's listener.
     */
    private View closeView;

    public SearchDropDownActivity_ViewBinding(final SearchDropDownActivity target, View source) {
        this.target = target;

        View view;
        target.topBarEdit = Utils.findRequiredViewAsType(source, R.id.dropDownEdit, "field 'topBarEdit'", EditText.class);
        target.dropDownListView = Utils.findRequiredViewAsType(source, R.id.dropDownList, "field 'dropDownListView'", RecyclerView.class);
        // The close button has no field on the activity; its view is looked up only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.close, "method 'onBackPressed'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        SearchDropDownActivity target = this.target;
        // A second unbind throws because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topBarEdit = null;
        target.dropDownListView = null;
        // Detaching the listener drops its reference to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
