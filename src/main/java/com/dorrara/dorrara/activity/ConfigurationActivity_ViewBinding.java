/*
 * Binds ConfigurationActivity's three checkboxes and token field from a root view, and wires the
 * save button to onSaveClick through a debounced listener. unbind clears those fields and detaches
 * the listener. A second unbind throws.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class ConfigurationActivity_ViewBinding implements Unbinder {
    private ConfigurationActivity target;

    private View saveButtonView;

    public ConfigurationActivity_ViewBinding(final ConfigurationActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is not the
        // expected type.
        target.futureCheckBox = Utils.findRequiredViewAsType(source, R.id.future_checkbox, "field \'futureCheckBox\'", CheckBox.class);
        target.stageCheckBox = Utils.findRequiredViewAsType(source, R.id.stage_checkbox, "field \'stageCheckBox\'", CheckBox.class);
        target.ovenTestCheckBox = Utils.findRequiredViewAsType(source, R.id.oven_test_checkbox, "field \'ovenTestCheckBox\'", CheckBox.class);
        target.fcmToken = Utils.findRequiredViewAsType(source, R.id.et_configuration_token, "field \'fcmToken\'", EditText.class);
        // The save button is bound for its click only, and it is kept in saveButtonView so unbind
        // can reach it.
        View view = Utils.findRequiredView(source, R.id.button_save, "method \'onSaveClick\'");
        saveButtonView = view;
        // Debouncing drops repeat taps that arrive before the first is handled, so one fast double
        // tap saves and logs out once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        ConfigurationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind fail at the check above.
        this.target = null;

        target.futureCheckBox = null;
        target.stageCheckBox = null;
        target.ovenTestCheckBox = null;
        target.fcmToken = null;

        // Removing the listener drops its reference to the activity.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
