/*
 * Previews the next oven command against the oven's current state before it is sent. onCreate
 * reads the recipe id, a refresh flag, the appliance and the step's instruction list from the
 * arguments, and builds an AppliancePresenter over the appliance API. The view opens with a
 * loading mask, and onStart asks the presenter for the appliance detail. The presenter answers
 * through showApplianceDetail, which fills both status panels and enables the send button, or
 * through showApplianceError, which disables it. onStop disposes the presenter's pending work.
 */
package com.dorrara.dorrara.oven;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrara.core.bean.appliance.ApplianceDetail;
import com.dorrara.core.bean.recipe.Instructions;
import com.dorrara.core.mvp.presenter.AppliancePresenter;
import com.dorrara.core.mvp.view.ApplianceDetailView;
import com.dorrara.core.network.api.rx.RxAppliances;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.util.TimeUtils;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 命令预览
 */
public class CmdPreviewFragment extends BaseOvenFragment implements ApplianceDetailView {

    @BindView(R.id.tv_oven_cmd_preview_current)
    TextView tvCurrentStatus;
    @BindView(R.id.tv_oven_cmd_preview_next)
    TextView tvNextStatus;
    @BindView(R.id.tv_oven_cmd_preview_current_name)
    TextView tvCurrentStatusName;
    @BindView(R.id.tv_oven_cmd_preview_next_name)
    TextView tvNextStatusName;
    @BindView(R.id.tv_oven_preview_okay)
    TextView tvSendBtn;
    @BindView(R.id.tv_oven_cmd_preview_tip)
    TextView tvTip;
    @BindView(R.id.view_loading_mask)
    ViewGroup loadingMask;

    AppliancePresenter presenter;
    Unbinder unbinder;
    RxAppliances api;
    ArrayList<Instructions> instructions;
    ApplianceDetail appliance;
    int recipeId;
    /**
     * Defaults to true when the argument is absent. It is passed through unchanged to
     * loadApplianceDetail.
     */
    boolean refreshStatus;

    public static CmdPreviewFragment newInstance(ApplianceListener listener) {
        CmdPreviewFragment fragment = new CmdPreviewFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recipeId = getArguments().getInt("recipeID", 0);
        refreshStatus = getArguments().getBoolean("REFRESH_STATUS", true);
        appliance = (ApplianceDetail) getArguments().getSerializable("applianceDetail");
        // Must hold at least one step whose own instruction list is not empty. showApplianceStatus
        // reads only the first entry of each.
        instructions = (ArrayList<Instructions>) getArguments().getSerializable("CURRENT_STEP_COMMAND");
        api = ServiceFactory.createService(RxAppliances.class);
        presenter = new AppliancePresenter(this, api);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oven_cmd_preview, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The mask is shown on every view creation, which is what makes onStart issue the request.
        showLoading();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests the detail while the mask is still up, including after a stop dropped it.
        if (loadingMask != null && loadingMask.getVisibility() == View.VISIBLE) {
            loadStatus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null after unbinding, because the binding throws if unbind is called twice.
            unbinder = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            // The mask is left visible when pending work is disposed, so a later onStart reloads.
            presenter.disposeAll();
        }
    }

    private void showLoading() {
        loadingMask.setVisibility(View.VISIBLE);
    }

    private void loadStatus() {
        // With no appliance no request is made and the mask stays up.
        if (presenter != null && appliance != null) {
            presenter.loadApplianceDetail(appliance.getId(), refreshStatus);
        }
    }

    @OnClick
    public void onCancelClick() {
        if (listener != null) {
            // Cancel reports skip false. The send button reports status 2 through onOkayCancel.
            listener.onSkipChanged(false);
        }
    }

    @OnClick
    public void onOkayCancel() {
        if (listener != null) {
            listener.onStatusChanged(2, new ApplianceListener.Arg[]{});
        }
    }

    @Override
    public void showApplianceDetail(ApplianceDetail applianceDetail) {
        showApplianceStatus(applianceDetail);
        loadingMask.setVisibility(View.GONE);
    }

    @Override
    public void showApplianceError(Throwable throwable) {
        loadingMask.setVisibility(View.GONE);
        // The button stays disabled until a later successful detail re-enables it.
        tvSendBtn.setEnabled(false);
        // A failure to show the toast is only printed and does not crash the fragment.
        try {
            ToastUtils.showLongToastRes(R.string.get_oven_state_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duration is in seconds and is scaled to milliseconds for formatting. For example, temp 350,
     * unit "F" and duration 600 give "350°F", a newline and the formatted 600000 ms. A duration of
     * 0 gives just "350°F".
     */
    private String formatNextStatus(int temp, String unit, int duration) {
        String preview = "";
        preview += temp + "°" + unit;
        String displayDuration = TimeUtils.formatDuration(((long) duration) * 1000, false);
        if (duration > 0) {
            preview = preview + "\n" + displayDuration;
        }
        return preview;
    }

    private void showApplianceStatus(ApplianceDetail detail) {
        if (!isAdded()) {
            return;
        }
        //  Current Status temperature state
        if (detail.getCurrentState().equalsIgnoreCase("initial")) {
            tvCurrentStatus.setText(getString(R.string.standby));
        } else if (detail.getCurrentState().contains("preheating") || detail.getCurrentState().contains("cooking")) {
            tvCurrentStatus.setText(detail.getTargetTemp() + "°" + detail.getTargetTempUnit());
        }

        if (detail.getCurrentState().equalsIgnoreCase("preheating")) {
            tvCurrentStatusName.setText(getString(R.string.preheat));
        } else if (detail.getCurrentState().equalsIgnoreCase("cooking")) {
            tvCurrentStatusName.setText(getString(R.string.cooking));
        } else if (detail.getCurrentState().equalsIgnoreCase("initial")) {
            tvCurrentStatusName.setText("");
        } else if (detail.getCurrentState().equalsIgnoreCase("preheating_complete")) {
            tvCurrentStatusName.setText(getString(R.string.preheat_done));
        } else if (detail.getCurrentState().equalsIgnoreCase("cooking_complete")) {
            tvCurrentStatusName.setText(getString(R.string.cook_done));
        }

        // The override wording applies only to the exact states "preheating" and "cooking", not to
        // their completed forms.
        if (detail.getCurrentState().equalsIgnoreCase("preheating") || detail
                .getCurrentState().equalsIgnoreCase("cooking")) {
            tvSendBtn.setText(getString(R.string.override));
            tvTip.setText(getString(R.string.override_tip));
        }


        // The next state always comes from the first instruction of the first step, using the
        // oven's own temperature unit.
        String md = formatNextStatus(instructions.get(0).instructions
                .get(0).temperature, detail.getTargetTempUnit(), instructions
                .get(0).instructions.get(0).duration);
        tvNextStatus.setText(md);
        // A command containing "preheat" is labelled preheat. Otherwise the mode is looked up in
        // MODE_LABELS, with R.string.empty_text as the fallback. The ternary yields a resource id
        // for setText.
        if (instructions.get(0).instructions.get(0).command.contains("preheat")) {
            tvNextStatusName.setText(getString(R.string.preheat));
        } else {
            tvNextStatusName.setText(OvenModeLabels.MODE_LABELS.containsKey(instructions
                    .get(0).instructions.get(0).mode) ? OvenModeLabels.MODE_LABELS.get
                    (instructions.get(0).instructions.get(0).mode) : R.string.empty_text);
        }
        tvSendBtn.setEnabled(true);
    }
}
