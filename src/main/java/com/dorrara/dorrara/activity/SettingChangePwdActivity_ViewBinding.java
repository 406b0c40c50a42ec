/*
 * Binds SettingChangePwdActivity's three password fields from the layout and sends clicks on the
 * rightButton view to onDoneClick through a debouncing listener. unbind clears the fields and
 * detaches that listener, and throws if called a second time.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class SettingChangePwdActivity_ViewBinding implements Unbinder {
    private SettingChangePwdActivity target;
    /**
     * Kept so unbind can detach the click listener; the activity has no field for this view.
     */
    private View viewRightButton;

    public SettingChangePwdActivity_ViewBinding(final SettingChangePwdActivity target, View source) {
        this.target = target;

        target.currentPwd = Utils.findRequiredViewAsType(source, R.id.currentPwd, "field 'currentPwd'", EditText.class);
        target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
        target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.confirmPwd, "field 'confirmPwd'", EditText.class);
        // rightButton is looked up only to attach the listener, but the lookup still throws if the
        // layout lacks it.
        View view = Utils.findRequiredView(source, R.id.rightButton, "method 'onDoneClick'");
        viewRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingChangePwdActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currentPwd = null;
        target.newPwd = null;
        target.confirmPwd = null;

        viewRightButton.setOnClickListener(null);
        viewRightButton = null;
    }
}
