/*
 * Shows only the activity_welcome layout; SplashActivity opens it when onboarding is pending.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorrara.dorrara.R;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }
}
