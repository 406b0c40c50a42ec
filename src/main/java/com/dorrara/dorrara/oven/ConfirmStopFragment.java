/*
 * A two-button screen that reports back to the listener set by newInstance. Confirm sends status
 * 2, and the other button sends skip false.
 */
package com.dorrara.dorrara.oven;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrara.dorrara.R;

/**
 * 确认停止
 */

public class ConfirmStopFragment extends BaseOvenFragment {

    public static ConfirmStopFragment newInstance(ApplianceListener listener) {
        ConfirmStopFragment fragment = new ConfirmStopFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oven_stop, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick
    public void onConfirmClick() {
        // Unlike onStopClick there is no null check, so the listener must be set, as newInstance
        // does.
        listener.onStatusChanged(2, new ApplianceListener.Arg[]{});
    }

    @OnClick
    public void onStopClick() {
        if (listener != null) {
            listener.onSkipChanged(false);
        }
    }
}
