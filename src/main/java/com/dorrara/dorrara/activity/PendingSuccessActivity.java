/*
 * Shows a message popup whose text and icon come from the launching intent, shakes it once, and
 * moves on to the profile screen when OK is tapped.
 */
package com.dorrara.dorrara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.utils.CommonUtils;

public class PendingSuccessActivity extends BaseActivity {

    @BindView(R.id.rl_gen_msg_container)
    RelativeLayout rootContainer;
    @BindView(R.id.tv_gen_msg_waring_text)
    TextView tipMessageTv;
    @BindView(R.id.iv_gen_msg_waring)
    ImageView iconIv;

    private String message;
    /**
     * Defaults to the green ok circle when the intent has no iconResID extra; a caller passing -1
     * skips the load, leaving the layout's own image.
     */
    private int iconResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_generate_msg);
        ButterKnife.bind(this);
        readIntentExtras();
        // A null or empty message leaves the layout's own text in place.
        if (!CommonUtils.isEmptyString(message)) {
            tipMessageTv.setText(message);
        }
        if (iconResId != -1) {
            ImageLoader.getInstance().displayResource(iconResId, iconIv);
        }
        // A single shake lasting one second (1000 ms) on the whole container draws attention to
        // the popup.
        YoYo.with(Techniques.Shake).duration(1000).playOn(rootContainer);
    }

    @OnClick(R.id.tv_gen_msg_ok)
    public void onDoneClick() {
        Intent intent = new Intent(this, ProfileActivity.class);
        startActivity(intent);
        // Finishing removes the popup, so pressing back from the profile screen does not return
        // here.
        finish();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            message = intent.getStringExtra("message");
            iconResId = intent.getIntExtra("iconResID", R.drawable.icon_ok_circle_green);
        }
    }
}
