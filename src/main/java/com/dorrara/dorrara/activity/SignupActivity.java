/*
 * Collects an email, display name and password, checks them locally, and sends a registration
 * through the UserPresenter built in onCreate, which reports back through the LoginView and
 * LoginHelper.LoginCallback methods below. emailSignIn stores the email and password in fields and
 * raises the signingUp flag and a progress popup. The callbacks that end an attempt clear the flag
 * and hide the popup, and most also call clearWindowFlag to undo the setWindowFlag made before the
 * request. hideLoginLoading hands the stored credentials to LoginHelper.login2, while
 * onUserReceived starts the filter and preference services, reports success to the landing screen
 * and finishes. Server-side field errors are parsed from the error body and shown in an animated
 * tip.
 */
package com.dorrara.dorrara.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.bean.authorization.RegistrationError;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.mvp.presenter.UserPresenter;
import com.dorrara.core.mvp.view.LoginView;
import com.dorrara.core.event.UpdateLanding;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.NotificationDotActivity;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.task.UpdateFilterService;
import com.dorrara.dorrara.common.manager.task.UpdatePreferenceService;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.adapter.SimpleAnimationListener;
import com.dorrara.dorrara.view.adapter.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SignupActivity extends NotificationDotActivity implements LoginView, LoginHelper.LoginCallback
{

    /**
     * These fields are filled by ButterKnife.bind in onCreate through SignupActivity_ViewBinding,
     * which assigns them directly, so they cannot be private.
     */
    @BindView(R.id.et_signup_email)
    public EditText emailEditText;
    @BindView(R.id.et_signup_username)
    public EditText usernameEditText;
    @BindView(R.id.et_signup_password)
    public EditText passwordEditText;
    @BindView(R.id.tv_signup_tip)
    public TextView tipTv;
    @BindView(R.id.topBarTitle)
    public TextView titleTv;
    @BindView(R.id.nav_shadow)
    public ImageView shadowIv;
    @BindView(R.id.rl_signup_content)
    public RelativeLayout contentView;
    @BindView(R.id.tv_signup_trigger)
    public TextView triggerTv;
    @BindView(R.id.iv_signup_background)
    public ImageView backgroundIv;


    /**
     * Used only for the follow-up login2 call in hideLoginLoading, with this activity passed in as
     * its callback.
     */
    private LoginHelper registrationRequest;

    /**
     * Blocks a second submission while one is in flight: emailSignIn returns early while it is
     * true, and it is reset in onCreate, onResume and the result callbacks.
     */
    private boolean signingUp = false;

    /**
     * Each of these flags flips to true on the first text change in its field, through the
     * watchers added in addTextWatchers.
     */
    boolean emailEdited = false;

    boolean usernameEdited = false;

    boolean passwordEdited = false;

    /**
     * Built in onCreate with this activity as its view, so its results arrive in the LoginView
     * methods below; its pending work is disposed in onStop.
     */
    private UserPresenter registrationPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it, and setupViews after that relies on the bound fields.
        DataBindingUtil.setContentView(this, R.layout.activity_signup);
        ButterKnife.bind(this);
        // Removes the window's background drawable; what appears behind the content comes from the
        // layout's image or video.
        this.getWindow().setBackgroundDrawable(null);
        signingUp = false;
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "sign_up_email");
        setupViews();
        registrationRequest = new LoginHelper(this);
        registrationPresenter = new UserPresenter(ServiceFactory.createService(RxUserAPI.class), this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Undoes the window flag from an earlier submission and clears signingUp, so the form can
        // be used again after an interrupted attempt.
        clearWindowFlag();
        signingUp = false;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // The presenter's pending work is disposed whenever the activity stops, so a registration
        // still in flight may be dropped; onResume then clears signingUp to allow a retry.
        if (registrationPresenter != null)
        {
            registrationPresenter.disposeAll();
        }
    }

    private void setupViews()
    {
        UiUtils.setTextOrHide(titleTv, ResourceUtils.getString2(R.string.sign_up));
        shadowIv.setVisibility(View.GONE);

        // Tablets always show the static background image; phones show it unless the
        // show_landing_video_background flag is set, in which case the image is hidden and the
        // video container is shown instead.
        if (ResourceUtils.isTablet())
        {
            showBackground();
        }
        else
        {
            if (ResourceUtils.getBoolean2(R.bool.show_landing_video_background))
            {
                hideBackground();
            }
            else
            {
                showBackground();
            }
        }
        addTextWatchers();
    }

    protected void showBackground()
    {
        backgroundIv.setVisibility(View.VISIBLE);
    }

    protected void hideBackground()
    {
        backgroundIv.setVisibility(View.GONE);
        // showVideoContainer is inherited; the video takes the place of the hidden image.
        showVideoContainer();
    }

    /**
     * Attaches one watcher per field; each watcher only records that the user has typed in that
     * field and never changes the text.
     */
    protected void addTextWatchers()
    {
        emailEditText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                if (!emailEdited)
                {
                    emailEdited = true;
                }
            }
        });
        usernameEditText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                if (!usernameEdited)
                {
                    usernameEdited = true;
                }
            }
        });
        passwordEditText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                if (!passwordEdited)
                {
                    passwordEdited = true;
                }
            }
        });
    }

    @OnClick(R.id.tv_signup_trigger)
    public void triggerPassword()
    {
        // Guard before toString; a null label leaves the password mode unchanged.
        if (triggerTv.getText() == null)
        {
            return;
        }
        // The trigger label doubles as the state. If it currently reads the "on" text (compared
        // ignoring case), the password is revealed and the label switches to "off". Any other
        // label masks the password and restores "on".
        if (ResourceUtils.getString2(R.string.password_trigger_on).equalsIgnoreCase(triggerTv.getText().toString()))
        {
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            triggerTv.setText(ResourceUtils.getString2(R.string.password_trigger_off));
        }
        else
        {

            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            triggerTv.setText(ResourceUtils.getString2(R.string.password_trigger_on));
        }

    }

    @OnClick(R.id.tv_landing_terms)
    public void checkTerm()
    {
        Intent openTermsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ResourceUtils.getString2(R.string.link_terms)));
        // resolveActivity returns null when no installed app can open the link, which avoids the
        // ActivityNotFoundException that startActivity would throw; in that case the tap does
        // nothing.
        if (openTermsIntent.resolveActivity(getPackageManager()) != null)
        {
            startActivity(openTermsIntent);
        }
    }

    @OnClick(R.id.tv_landing_privacy)
    public void checkPrivacy()
    {
        Intent openTermsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ResourceUtils.getString2(R.string.link_privacy)));
        // Same check as checkTerm, for the privacy link.
        if (openTermsIntent.resolveActivity(getPackageManager()) != null)
        {
            startActivity(openTermsIntent);
        }
    }

    @OnClick(R.id.tv_signup_login)
    public void alreadyLogin()
    {
        goToLogin();
    }

    protected void goToLogin()
    {
        AnalyticsTracker.getInstance().trackSignupLogin();
        ActivityRouter.create().setReferrer(getScreenName()).setTargetClass(LoginActivity.class).launch(this);
        // finish removes the sign-up screen, so Back from the login screen does not return here.
        finish();
    }

    private String email;
    private String password;

    @OnClick(R.id.btn_signup_confirm)
    public void emailSignIn()
    {
        // Each value is trimmed, so whitespace-only input counts as empty. For example, an email
        // of " ab " becomes "ab", with length 2, and shows the input_full_email tip.
        String email = emailEditText.getText().toString().trim();
        String username = usernameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();

        // Kept in fields for the login2 call in hideLoginLoading. They are stored before
        // validation, so a rejected attempt also overwrites them.
        this.email = email;
        this.password = password;

        if (email.length() <= 2)
        {
            showTip(R.string.input_full_email);
            return;
        }

        if (username.length() <= 0)
        {
            showTip(R.string.input_full_displayname);
            return;
        }

        if (password.length() <= 0)
        {
            showTip(R.string.passwords_form);
            return;
        }

        // Input that passes the checks above always meets this condition; the else branch shows a
        // toast rather than a tip. The email must be at least 3 characters, e.g. "a@b".
        if (email.length() > 2 && username.length() > 0 && password.length() > 0)
        {
            // A tap while a request is pending is ignored here, whereas the debouncing click
            // listener only collapses taps that come very close together.
            if (signingUp)
            {
                return;
            }
            signingUp = true;
            setProgressVisible(signingUp);

            submitRegistration(email, username, password);
        }
        else
        {

            ToastUtils.showToastRes(R.string.fill_out_all_fields);
        }
    }

    private void submitRegistration(String email, String displayName, String password)
    {
        // setWindowFlag is paired with clearWindowFlag in onResume, onLoginError, hideLoginLoading
        // and onLoginError2.
        setWindowFlag();
        ToastUtils.showLongToastRes(R.string.registering);

        // The partnerid string resource is sent along with the trimmed fields on each
        // registration.
        registrationPresenter.registerUserWithTimezone(email, displayName, password, ResourceUtils.getString2(R.string.partnerid));
    }

    @Override
    public void onBackPressed()
    {
        AnalyticsTracker.getInstance().trackSignupCancel();
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 with RESULT_OK is handled like onUserReceived: below API 21 an
        // UpdateLanding(2) event is posted, otherwise RESULT_OK is returned to the caller, and the
        // screen closes. Other results are ignored.
        if (requestCode == 1)
        {
            if (resultCode == RESULT_OK)
            {
                if (Build.VERSION.SDK_INT < 21)
                {
                    EventBus.getDefault().post(new UpdateLanding(2));
                }
                else
                {
                    setResult(RESULT_OK, null);
                }
                finish();
            }
        }
    }

    /**
     * Sets the text first, then plays the show-tip animation; TipAnimationListener makes the tip
     * visible while the animation runs and invisible again when it ends.
     */
    private void showTip(int textId)
    {
        tipTv.setText(textId);
        Animation tipAnim = AnimationUtils.loadAnimation(this, R.anim.translate_show_tip_signup);
        tipAnim.setAnimationListener(new TipAnimationListener(tipTv));
        tipTv.startAnimation(tipAnim);
    }

    /**
     * Overload used for server messages, with the same behaviour as the resource overload.
     */
    private void showTip(String text)
    {
        tipTv.setText(text);
        Animation tipAnim = AnimationUtils.loadAnimation(this, R.anim.translate_show_tip_signup);
        tipAnim.setAnimationListener(new TipAnimationListener(tipTv));
        tipTv.startAnimation(tipAnim);
    }

    /**
     * Reads the error body as JSON into RegistrationError and joins every name message, then every
     * password message, one per line, and trim drops the final newline. For example, a name
     * message "taken" and a password message "short" give "taken\nshort". If neither list has
     * entries, nothing is shown. Exceptions, such as a missing body, unparsable JSON or a null
     * errors object, propagate to onLoginError2, which shows a generic toast.
     */
    private void showRegistrationErrors(Response response) throws Exception
    {
        Gson gson = new Gson();
        String jr = response.errorBody().string();
        Logger.d((Object) ("Login Error : " + jr));
        RegistrationError error = gson.fromJson(jr, RegistrationError.class);
        StringBuffer errorBuffer = new StringBuffer();
        if (error.errors.name != null && error.errors.name.size() > 0)
        {
            for (RegistrationError.NameError nameError : error.errors.name)
            {
                Logger.d((Object) ("Login Error : " + nameError.message));
                errorBuffer.append(nameError.message + "\n");
            }
        }

        if (error.errors.password != null && error.errors.password.size() > 0)
        {
            for (RegistrationError.PasswordError passwordError : error.errors.password)
            {
                Logger.d((Object) ("Login Error : " + passwordError.message));
                errorBuffer.append(passwordError.message + "\n");
            }
        }
        Logger.d((Object) ("Login Error " + errorBuffer.toString()));
        if (errorBuffer.length() > 0)
        {
            showTip(errorBuffer.toString().trim());
        }
    }

    private PopupWindow progressPopup;

    /**
     * Creates the popup lazily on first use at 150 by 150 with focus enabled, then reuses it. The
     * isShowing checks turn repeated show or hide calls into no-ops.
     */
    private void setProgressVisible(boolean visible)
    {
        if (progressPopup == null)
        {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_progress, null);
            progressPopup = new PopupWindow(view, 150, 150, true);
        }
        if (visible)
        {
            if (!progressPopup.isShowing())
            {
                // contentView only supplies the window; Gravity.CENTER with zero offsets centres
                // the popup in it.
                progressPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            }
        }
        else
        {
            if (progressPopup.isShowing())
            {
                progressPopup.dismiss();
            }
        }
    }

    @Override
    protected String getScreenName()
    {
        return "authentication";
    }

    /**
     * Holds the tip view weakly so the listener does not keep it alive, and each callback checks
     * for a cleared reference.
     */
    class TipAnimationListener extends SimpleAnimationListener
    {

        WeakReference<View> viewRef;

        public TipAnimationListener(View view)
        {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationStart(Animation animation)
        {
            super.onAnimationStart(animation);
            View view = viewRef.get();
            if (view != null)
            {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            View view = viewRef.get();
            if (view != null)
            {
                // INVISIBLE rather than GONE keeps the tip's space in the layout, so surrounding
                // views do not shift each time a tip appears.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void startFilterUpdate()
    {
        Intent startIntent = new Intent(this, UpdateFilterService.class);
        startService(startIntent);
    }

    private void startPreferenceUpdate()
    {
        Intent startIntent = new Intent(this, UpdatePreferenceService.class);
        startService(startIntent);
    }

    /**
     * Success path: refreshes filters and preferences through two started services and hides the
     * progress popup. It then tells the landing screen, by EventBus below API 21 and otherwise by
     * RESULT_OK, before finishing.
     */
    @Override
    public void onUserReceived(User response)
    {
        startFilterUpdate();
        startPreferenceUpdate();
        signingUp = false;
        setProgressVisible(signingUp);
        if (Build.VERSION.SDK_INT < 21)
        {
            EventBus.getDefault().post(new UpdateLanding(2));
        }
        else
        {
            setResult(RESULT_OK, null);
        }
        AnalyticsTracker.getInstance().trackRegistrationCompleted(response);
        finish();
    }

    @Override
    public void showLoginLoading()
    {

    }

    @Override
    public void showLoginResult(LoginResponse response)
    {

    }

    /**
     * Only resets the in-progress state; no message is shown for this error.
     */
    @Override
    public void onLoginError(Response errorResponse)
    {
        clearWindowFlag();
        signingUp = false;
        setProgressVisible(signingUp);
    }

    /**
     * Besides starting the login, this ends the registration's in-progress state, using the email
     * and password captured by the last emailSignIn.
     */
    @Override
    public void hideLoginLoading()
    {
        // Log in with the credentials that were just registered
        registrationRequest.login2(email, password, false, 1);
        clearWindowFlag();
        signingUp = false;
        setProgressVisible(signingUp);
    }

    @Override
    public void onCredentialsRequired(String message, String email, String login_type, String fb_token, String fb_id)
    {

    }

    @Override
    public void onLoginError2(Response<ResponseBody> errorResponse)
    {
        clearWindowFlag();
        signingUp = false;
        setProgressVisible(signingUp);
        // A null response has no body to parse, so the generic message is shown instead.
        if (errorResponse == null)
        {
            ToastUtils.showLongToastRes(R.string.something_wrong_try_again_later);
            return;
        }
        try
        {
            showRegistrationErrors(errorResponse);
        }
        catch (Exception e)
        {
            ToastUtils.showLongToastRes(R.string.something_wrong_try_again_later);
        }
    }
}
