/*
 * Connects LoginActivity to its layout: the constructor assigns five view fields and attaches
 * debouncing click listeners that call forgotPassword and emailLogin, and unbind reverses all of
 * it. The constructor needs every listed view id present with the right type, and unbind may run
 * only once per instance.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so it can clear the activity's fields; null afterwards marks the bindings
     * as cleared.
     */
    private LoginActivity target;

    /**
     * The clicked views are kept so unbind can remove the listeners from the same views.
     */
    private View forgotView;
    private View signinView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the view is missing or of another type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.topBarTitle, "field 'titleTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tipTv'", TextView.class);
        target.shadow = Utils.findRequiredViewAsType(source, R.id.nav_shadow, "field 'shadow'", ImageView.class);
        target.btnGroupLL = Utils.findRequiredViewAsType(source, R.id.ll_login_btnGroup, "field 'btnGroupLL'", LinearLayout.class);
        target.backgroundIv = Utils.findRequiredViewAsType(source, R.id.iv_login_background, "field 'backgroundIv'", ImageView.class);

        View view1 = Utils.findRequiredView(source, R.id.tv_login_forgot, "method 'forgotPassword'");
        forgotView = view1;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches the activity once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgotPassword();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.btn_login_signin, "method 'emailLogin'");
        signinView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emailLogin();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.tipTv = null;
        target.shadow = null;
        target.btnGroupLL = null;
        target.backgroundIv = null;

        forgotView.setOnClickListener(null);
        forgotView = null;

        signinView.setOnClickListener(null);
        signinView = null;
    }
}
