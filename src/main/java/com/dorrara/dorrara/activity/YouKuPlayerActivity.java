/*
 * Activity that only shows the activity_you_ku_player layout and has no behavior of its own.
 */
package com.dorrara.dorrara.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorrara.dorrara.R;

public class YouKuPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_ku_player);
    }
}
