package com.dorrara.dorrara.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.utils.ResourceUtils;

/**
 * Shows the privacy policy page before an account is created. Accepting returns RESULT_OK to the
 * caller (LandingActivity, requests 20001 and 20002); leaving by back returns RESULT_CANCELED.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        setResult(RESULT_CANCELED);

        // Links inside the policy stay in this view instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(ResourceUtils.getString2(R.string.link_privacy));
    }

    @OnClick(R.id.btn_accept)
    public void onAcceptClicked() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String getScreenName() {
        return "privacy_policy";
    }
}
