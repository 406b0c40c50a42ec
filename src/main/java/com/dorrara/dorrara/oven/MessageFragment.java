/*
 * Shows a fixed status message with a one-shot animation, both taken from the arguments, and turns
 * an OK tap into a listener call chosen by the detail status passed in. onCreateView reads the
 * arguments and calls updateStatus once; nothing is refreshed afterwards.
 */
package com.dorrara.dorrara.oven;

import android.os.Bundle;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrara.dorrara.R;

public class MessageFragment extends BaseOvenFragment {

    @BindView(R.id.lottieAnimationView)
    LottieAnimationView statusAnimView;
    @BindView(R.id.tv_stat_frag_tip)
    TextView tvStatusTip;

    @BindView(R.id.group_status_tip)
    Group groupStatusTip;

    @BindView(R.id.tv_stat_frag_stop)
    TextView tvStop;

    private String statusMessage = "";
    /**
     * -1 means no animation is played; when the argument is absent the send-success animation is
     * used instead.
     */
    private int animId = -1;

    private int detailStatus = -1;

    public static MessageFragment newInstance(ApplianceListener listener) {
        MessageFragment fragment = new MessageFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oven_status, container, false);
        ButterKnife.bind(this, view);
        statusMessage = getArguments().getString("OVEN_MSG_STRING", "");
        animId = getArguments().getInt("OVEN_ANIM_ID", R.raw.cmd_send_success_lottie);
        // Without this key getInt returns 0, which leads to the plain onSkipChanged(false) branch.
        detailStatus = getArguments().getInt("OVEN_DETAIL_STATUS");
        updateStatus();

        return view;
    }

    private void updateStatus() {
        // The tip group and the stop button are hidden, leaving only the message and animation.
        groupStatusTip.setVisibility(View.INVISIBLE);
        tvStop.setVisibility(View.GONE);

        tvStatusTip.setText(statusMessage);
        if (animId != -1) {
            // A repeat count of 0 plays the animation once.
            statusAnimView.setRepeatCount(0);
            statusAnimView.setAnimation(animId);
            statusAnimView.playAnimation();
        }
    }


    @OnClick(R.id.tv_stat_frag_ok)
    public void onOkClick() {
        if (listener != null) {
            // Status 2 reports onSkipChanged(true); 7 and 6 pass false with an extra true in the
            // third and second positions; any other value passes false alone.
            if(detailStatus == 2){
                listener.onSkipChanged(true);
            }else if(detailStatus == 7){
                listener.onSkipChanged(false,false,true);
            }else if(detailStatus == 6){
                listener.onSkipChanged(false,true);
            }else {
                listener.onSkipChanged(false);
            }
        }
    }

}
