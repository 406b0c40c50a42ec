/*
 * Binds PrivacyPolicyActivity's web view field, routes taps on the accept button to
 * onAcceptClicked, and removes both again in unbind.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  /**
   * Held so unbind can remove the listener set on it.
   */
  private View acceptClickView;

  public PrivacyPolicyActivity_ViewBinding(final  PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview,  "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onAcceptClicked'");
    acceptClickView = view;
    // Debounced, so a rapid double tap calls onAcceptClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // unbind runs only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
  }
}
