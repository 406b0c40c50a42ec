/*
 * Lets the user sign in with a username or email and a password, and can read and store those
 * credentials through the Google Play services Credentials API. Tapping sign in copies both fields
 * into accountName and password, shows a progress popup and hands them to a LoginHelper, which
 * answers through the LoginCallback methods. On success the credential is saved, an UpdateLanding
 * event is posted and the activity finishes with RESULT_OK. When the request_google flag is on,
 * each onStart asks the credentials client for a stored credential, and the resolving flag, kept
 * across recreation, stops a second request while the account picker is open.
 */
package com.dorrara.dorrara.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.event.UpdateLanding;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.NotificationDotActivity;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.common.manager.task.UpdateFilterService;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.adapter.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginActivity extends NotificationDotActivity implements LoginHelper.LoginCallback {

    /**
     * Request code passed to startResolutionForResult and matched in onActivityResult to recognise
     * the credential picker's answer.
     */
    protected final static int RC_CREDENTIALS_READ = 3;
    @BindView(R.id.iv_login_background)
    public ImageView backgroundIv;
    @BindView(R.id.ll_login_btnGroup)
    public LinearLayout btnGroupLL;
    /**
     * Set on the first edit of either input, so the email-or-username analytics event fires once
     * per activity instance.
     */
    protected boolean credentialsEdited;
    /**
     * True from the sign-in tap until onUserReceived, onLoginError or onResume resets it; while
     * true, further sign-in taps do nothing.
     */
    protected boolean loggingIn;
    /**
     * Read from the request_google resource in onCreate; when false, credentialsClient stays null
     * and every credential step is skipped.
     */
    protected boolean googleLoginEnabled;
    protected LoginHelper networkManager;
    protected PopupWindow progressPopup;
    protected EditText usernameInput;
    protected EditText passwordInput;
    @BindView(R.id.nav_shadow)
    public ImageView shadow;
    @BindView(R.id.tv_login_tip)
    public TextView tipTv;
    @BindView(R.id.topBarTitle)
    public TextView titleTv;
    /**
     * Copied from the input in emailLogin and reused by saveCredential after a successful login.
     */
    protected String accountName;
    protected String password;
    private CredentialsClient credentialsClient;
    /**
     * True while the picker launched by resolveCredential is open; saved under "is_resolving" so a
     * recreated activity does not request again in onStart.
     */
    private boolean resolving = false;
    /**
     * Last credential returned by the client or the picker; fillSavedCredentials reads it.
     */
    private Credential savedCredential;

    @Override
    protected String getScreenName() {
        return "authentication";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before ButterKnife.bind, which assigns the bound views through
        // LoginActivity_ViewBinding and throws if a required one is missing.
        DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Removes the window's own background drawable; the layout supplies an image or video
        // background instead.
        this.getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);

        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "log_in");
        setupViews();
        initNetwork();
        // setupViews and initNetwork run first, so the inputs and the LoginHelper exist before any
        // credential result can arrive.
        googleLoginEnabled = ResourceUtils.getBoolean2(R.bool.request_google);
        if (googleLoginEnabled) {
            initCredentialsClient(savedInstanceState);
        }
    }

    private void setupViews() {
        UiUtils.setTextOrHide(titleTv, ResourceUtils.getString2(R.string.log_in));
        shadow.setVisibility(View.GONE);

        // The video background is used only on phones with the landing video flag set; tablets and
        // every other case get the static image.
        if (ResourceUtils.getBoolean2(R.bool.show_landing_video_background) && !ResourceUtils.isTablet()) {
            showVideoBackground();
        } else {
            showImageBackground();
        }

        // One watcher is shared by both inputs; text set from a saved credential also passes
        // through it.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!credentialsEdited) {
                    credentialsEdited = true;
                    AnalyticsTracker.getInstance().trackLoginEmailOrUserName();
                }
            }
        };

        usernameInput = findViewById(R.id.et_login_username);
        usernameInput.addTextChangedListener(textWatcher);

        passwordInput = findViewById(R.id.et_login_password);
        passwordInput.addTextChangedListener(textWatcher);
    }

    protected void fillSavedCredentials() {
        // Only a password credential, whose account type is null, fills the fields; a credential
        // tied to an identity provider, or a call before the inputs exist, leaves them untouched.
        if (savedCredential == null || usernameInput == null || savedCredential.getAccountType() != null) {
            return;
        }
        String accountName = savedCredential.getId();
        // An empty id or password leaves that field as it is rather than clearing it.
        if (!CommonUtils.isEmptyString(accountName)) {
            usernameInput.setText(accountName);
        }

        String password = savedCredential.getPassword();
        if (!CommonUtils.isEmptyString(password)) {
            passwordInput.setText(password);
        }
    }

    protected void showVideoBackground() {
        backgroundIv.setVisibility(View.GONE);
        this.showVideoContainer();
    }

    protected void showImageBackground() {
        backgroundIv.setVisibility(View.VISIBLE);
    }

    protected void initNetwork() {
        loggingIn = false;
        networkManager = new LoginHelper(this);
    }

    /**
     * ButterKnife wires this to the tv_login_forgot view through LoginActivity_ViewBinding.
     */
    @OnClick
    public void forgotPassword() {
        AnalyticsTracker.getInstance().trackLoginForgot();

        String passwordUrl = ResourceUtils.getString2(R.string.server_reset_url);
        String partnerId = ResourceUtils.getPartnerId(LoginActivity.this);
        // The reset URL resource is a format string taking the server URL first and the partner id
        // second.
        passwordUrl = String.format(passwordUrl, ResourceUtils.getString3(LoginActivity.this, R.string.server_url), partnerId);
        ActivityRouter.create().openUrl(LoginActivity.this, passwordUrl);
    }

    /**
     * Wired to the btn_login_signin view through a debouncing listener, so rapid repeated clicks
     * arrive once.
     */
    @OnClick
    public void emailLogin() {
        accountName = usernameInput.getText().toString();
        password = passwordInput.getText().toString();

        AnalyticsTracker.getInstance().trackLoginConfirm();

        // Both fields must be non-empty; whitespace counts as content, so a single space passes
        // this check.
        if (accountName.length() > 0 && password.length() > 0) {
            if (!loggingIn) {
                loggingIn = true;
                showProgress(loggingIn);
                // setWindowFlag here is paired with clearWindowFlag in onUserReceived,
                // onLoginError and onResume.
                setWindowFlag();
                hideKeyboard();
                requestLogin();
            }
        } else {
            showTip(R.string.fill_out_all_fields);
        }
    }

    private void showTip(int tipId) {
        tipTv.setText(tipId);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.translate_show_tip);
        tipTv.startAnimation(fadeIn);
    }

    /**
     * Lazily creates one focusable 150 by 150 pixel popup and reuses it; showing an already shown
     * popup or hiding a hidden one does nothing, so repeated calls are harmless.
     */
    private void showProgress(boolean show) {
        if (progressPopup == null) {
            LayoutInflater inflaterCategory = LayoutInflater.from(getApplicationContext());
            View layoutCategory = inflaterCategory.inflate(R.layout.popup_progress, null);
            progressPopup = new PopupWindow(layoutCategory, 150, 150, true);
        }
        if (show) {
            if (!progressPopup.isShowing()) {
                // btnGroupLL only supplies a window token; Gravity.CENTER places the popup in the
                // middle of the screen.
                progressPopup.showAtLocation(btnGroupLL, Gravity.CENTER, 0, 0);
            }
        } else if (progressPopup.isShowing()) {
                progressPopup.dismiss();
            }
    }

    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard against, so the call
        // is skipped.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onUserReceived(User result) {
        // Runs the filter update service, then restores window and spinner state before deciding
        // whether to save the credential.
        startUpdateService();
        clearWindowFlag();
        loggingIn = false;
        showProgress(loggingIn);

        // saveCredential needs credentialsClient, which exists only when Google login is enabled.
        if (googleLoginEnabled) {
            saveCredential();
        }

        // RESULT_OK tells the caller login succeeded; the UpdateLanding event reaches EventBus
        // subscribers before this activity finishes.
        setResult(Activity.RESULT_OK, null);
        EventBus.getDefault().post(new UpdateLanding(2));
        finish();
    }

    private void startUpdateService() {
        Intent updateIntent = new Intent(this, UpdateFilterService.class);
        startService(updateIntent);
    }

    @Override
    public void onLoginError(Response response) {
        // Both inputs keep their text, so the user can correct and retry; the tip animates in with
        // the login_failed text.
        clearWindowFlag();
        showTip(R.string.login_failed);
        loggingIn = false;
        showProgress(loggingIn);
    }

    @Override
    public void onCredentialsRequired(String title, String message, String ok, String cancel, String retry) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearWindowFlag();
        loggingIn = false;
    }

    private void initCredentialsClient(Bundle savedInstanceState) {
        // Restores the flag written by onSaveInstanceState, so onStart does not open a second
        // picker after a configuration change.
        if (savedInstanceState != null) {
            resolving = savedInstanceState.getBoolean("is_resolving");
        }
        credentialsClient = Credentials.getClient(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first, unless Google login is off or a picker is
        // already open.
        if (!googleLoginEnabled || resolving) {
            return;
        }
        requestCredentials2();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_resolving", resolving);
    }

    private void saveCredential() {
        // Uses the values captured in emailLogin, so the stored id and password are the ones that
        // just logged in.
        Credential credential = new Credential.Builder(accountName).setPassword(password).build();
        credentialsClient.save(credential);
    }

    private void requestLogin() {
        this.networkManager.login2(accountName, password, true, 1);
    }

    private void requestCredentials2() {
        // Asks for password credentials plus two identity-provider account types; a returned
        // credential with an account type is later ignored by fillSavedCredentials.
        CredentialRequest request = new CredentialRequest.Builder().setPasswordLoginSupported(true).setAccountTypes("https://accounts.google.com", "https://twitter.com").build();

        credentialsClient.request(request).addOnCompleteListener(new OnCompleteListener<CredentialRequestResponse>() {
            public void onComplete(Task<CredentialRequestResponse> task) {
                // On success the credential is taken straight from the result, with no user
                // interaction.
                if (task.isSuccessful()) {
                    onCredentialRetrieved(task.getResult().getCredential());
                    return;
                }

                Exception e = task.getException();
                LogManager.getInstance().logInfo("Smart Lock get Credential failed -> Exception :" + e.getCause());
                // A resolvable failure, such as several stored credentials to choose from, is
                // shown to the user as a picker; other failures are only logged.
                if (e instanceof ResolvableApiException) {
                    resolveCredential((ResolvableApiException) e, RC_CREDENTIALS_READ);
                }
            }
        });
    }

    private void onCredentialRetrieved(Credential credential) {
        savedCredential = credential;
        Logger.d("[LoginActivity.class] [requestCredentials()] ---------- Credential Retrieved: " + savedCredential.getId());
        fillSavedCredentials();
    }

    private void resolveCredential(ResolvableApiException rae, int requestCode) {
        try {
            // resolving is set only after the picker launched; if the intent cannot be sent it
            // stays false, so the next onStart tries again.
            rae.startResolutionForResult(this, requestCode);
            resolving = true;
        } catch (IntentSender.SendIntentException e) {
            Log.e("LoginActivity", "Failed to send resolution.", e);
            resolving = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("[LoginActivity.Class] [onActivityResult]  -------------------  " + requestCode + ":" + resultCode + ":" + data);
        // Any result code for the picker's request, including cancel, ends resolving so later
        // starts may request again.
        if (requestCode == RC_CREDENTIALS_READ) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns the chosen credential as a parcelable extra under the
                // Credentials API's key.
                onCredentialRetrieved((Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential"));
            }
            resolving = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the references to the inputs and the credentials client once the activity is
        // destroyed.
        super.onDestroy();
        if (usernameInput != null) {
            usernameInput = null;
        }

        if (passwordInput != null) {
            passwordInput = null;
        }

        if (credentialsClient != null) {
            credentialsClient = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Cancellation is tracked before the default handling finishes the activity.
        AnalyticsTracker.getInstance().trackLoginCancel();
        super.onBackPressed();
    }
}
