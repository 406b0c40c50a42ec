/*
 * Headless fragment that starts an Intent for a result and hands that result once to the listener
 * given by ActivityRouter, then drops the listener.
 */
package com.dorrara.core.router;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

public class ResultFragment extends Fragment {
    private ActivityRouter.OnResultListener resultListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes so the listener field survives while the started
        // activity is open.
        setRetainInstance(true);
    }

    public void startForResult(int requestCode, Intent intent, ActivityRouter.OnResultListener
            resultListener) {
        this.resultListener = resultListener;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultListener != null) {
            resultListener.onResult(requestCode, resultCode, data);
            resultListener = null;
            onDestroy();
        }
    }
}
