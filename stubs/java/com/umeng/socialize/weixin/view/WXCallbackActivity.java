package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for WXCallbackActivity of the Umeng share SDK (not served by any registry): the screen
 * WeChat calls back into. No WeChat request is ever made here, so there is nothing to hand on and
 * it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
