/*
 * Holds a text button, a top bar and a WebView as public final fields, set once by the protected
 * constructor from views that a subclass finds in the inflated layout.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    // views
    public final TypefaceText overviewButton;
    public final RelativeLayout topBar;
    public final WebView webView;

    /**
     * Only stores the three references; the root and field count go to ViewDataBinding.
     */
    protected WebViewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TypefaceText overviewButton, RelativeLayout topBar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.overviewButton = overviewButton;
        this.topBar = topBar;
        this.webView = webView;
    }


}
