/*
 * Shows the activity_landing_cn layout and forwards every activity result to UMShareAPI after
 * logging the request code, result code and intent.
 */
package com.dorrara.dorrara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.umeng.socialize.UMShareAPI;

public class LandingCNActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_cn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("LandingCNActivity", "onActivityResult() called with: requestCode = [" + requestCode + "], " +
                "resultCode = [" + resultCode + "], data = [" + data + "]");
        // The SDK gets the results of flows it started from this screen only through this
        // forwarding call.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
