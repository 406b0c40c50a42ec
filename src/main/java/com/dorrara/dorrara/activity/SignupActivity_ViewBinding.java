/*
 * Connects SignupActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's public field, and attaches click listeners that call the activity's
 * click methods. The clickable views are kept in fields so that unbind can detach their listeners,
 * and unbind clears every field it set. Binding needs the inflated layout, and unbind may run only
 * once.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class SignupActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    private SignupActivity target;

    /**
     * These views are held only so that unbind can remove their click listeners.
     */
    private View triggerView;
    private View termsView;
    private View privacyView;
    private View loginView;
    private View confirmView;

    public SignupActivity_ViewBinding(final SignupActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.et_signup_email, "field 'emailEditText'", EditText.class);
        target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.et_signup_username, "field 'usernameEditText'", EditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.et_signup_password, "field 'passwordEditText'", EditText.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_signup_tip, "field 'tipTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.topBarTitle, "field 'titleTv'", TextView.class);
        target.shadowIv = Utils.findRequiredViewAsType(source, R.id.nav_shadow, "field 'shadowIv'", ImageView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.rl_signup_content, "field 'contentView'", RelativeLayout.class);
        // tv_signup_trigger is both the triggerTv field and a click target, so it is found once,
        // cast for the field, and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_signup_trigger, "field 'triggerTv' and method 'triggerPassword'");
        target.triggerTv = Utils.castView(view, R.id.tv_signup_trigger, "field 'triggerTv'", TextView.class);
        triggerView = view;
        // DebouncingOnClickListener ignores a further click that lands before the previous one has
        // been handled, so a rapid double tap runs the method once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.triggerPassword();
            }
        });
        target.backgroundIv = Utils.findRequiredViewAsType(source, R.id.iv_signup_background, "field 'backgroundIv'", ImageView.class);
        // The terms, privacy, login and confirm views are click-only, so they are looked up
        // without a cast and no activity field is set.
        view = Utils.findRequiredView(source, R.id.tv_landing_terms, "method 'checkTerm'");
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.checkTerm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_landing_privacy, "method 'checkPrivacy'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.checkPrivacy();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_signup_login, "method 'alreadyLogin'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.alreadyLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_signup_confirm, "method 'emailSignIn'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.emailSignIn();
            }
        });
    }

    @Override
    public void unbind()
    {
        SignupActivity target = this.target;
        // Guards against a second unbind, since the fields below were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the layout's views.
        target.emailEditText = null;
        target.usernameEditText = null;
        target.passwordEditText = null;
        target.tipTv = null;
        target.titleTv = null;
        target.shadowIv = null;
        target.contentView = null;
        target.triggerTv = null;
        target.backgroundIv = null;

        // Removing each listener breaks the path from that view back to the activity through the
        // anonymous listener class.
        triggerView.setOnClickListener(null);
        triggerView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
