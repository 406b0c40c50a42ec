/*
 * Displays the static activity_share_side layout and adds no behaviour beyond BaseActivity.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;

public class ShareSideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_side);
    }
}
