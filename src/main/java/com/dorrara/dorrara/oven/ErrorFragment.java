/*
 * Shows an error screen for a failed oven command, choosing its animation and tip from an error
 * JSON passed in the arguments under ARGUMENT_ERROR_KEY. onCreateView parses the JSON with Gson
 * into applianceError and calls showError; an empty string or a parse failure leaves the retry tip
 * and the layout's default animation. The three buttons forward cancel, retry and skip choices to
 * the listener.
 */
package com.dorrara.dorrara.oven;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrara.core.bean.appliance.ApplianceNotificationError;
import com.dorrara.dorrara.R;

public class ErrorFragment extends BaseOvenFragment {

    @BindView(R.id.lottie_err_frag_view)
    LottieAnimationView animView;
    @BindView(R.id.tv_err_frag_tip)
    TextView tipView;

    private String errorJson;

    private ApplianceNotificationError applianceError;


    /**
     * Argument key under which callers must put the error JSON.
     */
    public static String ARGUMENT_ERROR_KEY = "ERROR_MESSAGE";

    public static ErrorFragment newInstance(ApplianceListener listener) {
        ErrorFragment fragment = new ErrorFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oven_no_remote, container, false);
        ButterKnife.bind(this, view);
        // A missing key and an empty string both fall back to "", which takes the retry-tip
        // branch.
        errorJson = getArguments().getString(ARGUMENT_ERROR_KEY, "");
        if (!TextUtils.isEmpty(errorJson)) {
            try {
                Gson gson = new Gson();
                applianceError = gson.fromJson(errorJson, new TypeToken<ApplianceNotificationError>() {
                }.getType());
                // showError runs inside the try, so a null field in the parsed error, not only
                // malformed JSON, lands in the catch and shows the retry tip.
                showError();
            } catch (Exception ex) {
                ex.printStackTrace();
                tipView.setText(getString(R.string.appliance_please_retry));
            }
        } else {
            tipView.setText(getString(R.string.appliance_please_retry));
        }

        return view;
    }

    private void showError() {
        animView.cancelAnimation();
        // The comparison ignores case, so "REMOTE_MODE_OFF" also picks the remote-mode animation;
        // any other state gets the general error animation and text.
        if (applianceError.getError().getState().toLowerCase().equalsIgnoreCase("remote_mode_off")) {
            animView.setAnimation(R.raw.cmd_romote_error_lottie);
            tipView.setText(getString(R.string.appliance_please_retry));

        } else {
            animView.setAnimation(R.raw.cmd_error_lottie);
            tipView.setText(getString(R.string.appliance_gen_error));
        }
        animView.playAnimation();
    }

    @OnClick(R.id.tv_err_frag_cancel)
    public void onCancelClick() {
        if (listener != null) {
            // Cancel and skip both call onSkipChanged(false); skip adds a second argument of true.
            listener.onSkipChanged(false);
        }
    }

    @OnClick(R.id.tv_err_frag_retry)
    public void onRetryClick() {
        if (listener != null) {
            // Retry reports status 2 to the listener.
            listener.onStatusChanged(2);
        }
    }

    @OnClick(R.id.tv_err_frag_skip)
    public void onSkipClick() {
        if (listener != null) {
            listener.onSkipChanged(false, true);
        }
    }
}
