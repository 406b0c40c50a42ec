/*
 * Shows a settings form with three stage checkboxes, loaded from StageFlagStore, and the stored
 * Firebase instance id. Save writes the checkbox states back, logs the user out and shows a
 * success toast.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.util.StageFlagStore;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.utils.ToastUtils;

public class ConfigurationActivity extends FragmentActivity {

    @BindView(R.id.future_checkbox)
    CheckBox futureCheckBox;

    @BindView(R.id.stage_checkbox)
    CheckBox stageCheckBox;

    @BindView(R.id.oven_test_checkbox)
    CheckBox ovenTestCheckBox;

    @BindView(R.id.et_configuration_token)
    EditText fcmToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);

        ButterKnife.bind(this);

        futureCheckBox.setChecked(StageFlagStore.isFuture());
        stageCheckBox.setChecked(StageFlagStore.isStage());
        ovenTestCheckBox.setChecked(StageFlagStore.isOvenTest());
        // The token field is display only; onSaveClick never reads it, so edits to it are not
        // kept.
        fcmToken.setText(PreferenceHelper.getFirebaseInstanceId(this));

        AnalyticsTracker.getInstance().trackScreen("configuration", "configuration");
    }

    @OnClick(R.id.button_save)
    public void onSaveClick() {
        StageFlagStore.setFuture(futureCheckBox.isChecked());
        StageFlagStore.setStage(stageCheckBox.isChecked());
        StageFlagStore.setOvenTest(ovenTestCheckBox.isChecked());

        // Every save logs the user out, even when no checkbox changed.
        LoginHelper.logout();

        ToastUtils.showToastRes(R.string.config_save_success);
    }
}
