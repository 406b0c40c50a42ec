/*
 * Shows a popup whose text comes from the message extra, shakes its container once on open and
 * closes when OK is tapped.
 */
package com.dorrara.dorrara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.utils.CommonUtils;

public class WarningActivity extends BaseActivity {
    private String message;
    @BindView(R.id.rl_gen_msg_container)
    RelativeLayout rootContainer;
    @BindView(R.id.tv_gen_msg_waring_text)
    TextView tipMessageTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_generate_msg);
        ButterKnife.bind(this);
        readMessageExtra();
        // Without a non-empty message the layout's own text stays.
        if(!CommonUtils.isEmptyString(message)){
            tipMessageTv.setText(message);
        }

        // Plays on each creation, so a recreated activity shakes again.
        YoYo.with(Techniques.Shake).duration(1000).playOn(rootContainer);
    }

    @OnClick(R.id.tv_gen_msg_ok)
    public void onDoneClick() {
        finish();
    }

    /**
     * A missing extra leaves message null, which the empty check in onCreate skips.
     */
    private void readMessageExtra(){
        Intent intent = getIntent();
        if(intent != null){
            message = intent.getStringExtra("message");
        }
    }
}
