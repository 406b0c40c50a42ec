/*
 * Runs the landing screen where a user picks a sign-up or login path: email sign-up through a
 * privacy-policy screen, an existing-account login screen, Facebook or Google sign-in, or skipping
 * with a client-credentials login that uses a partner id. Facebook and Google results become a
 * prefixed id, email, token and profile data handed to LoginHelper, while the skip path goes
 * through UserTokenPresenter, and results return through the callback methods near the end. The
 * loggingIn flag, paired with setWindowFlag and clearWindowFlag, stops a second social login from
 * starting while one is running; onResume, login errors and the registration-required callback
 * reset it. Request codes 1, 20001 and 20002 chain the child screens in onActivityResult, and each
 * success callback ends in finishWithResult, which sets RESULT_OK, can open the main screen, and
 * finishes.
 */
package com.dorrara.dorrara.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.internal.ServerProtocol;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.customview.FixedTextureVideoView;
import com.dorrara.core.mvp.presenter.UserTokenPresenter;
import com.dorrara.core.mvp.view.LoginCallback;
import com.dorrara.core.event.UpdateLanding;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.GoogleSignInActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.GetUsernameTask;
import com.dorrara.dorrara.common.manager.IterableManager;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.common.manager.task.UpdateAppliancesService;
import com.dorrara.dorrara.common.manager.task.UpdateFilterService;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

import com.logger.core.Logger;

public class LandingActivity extends GoogleSignInActivity implements LoginCallback, LoginHelper.LoginCallback {

    @BindView(R.id.video)
    public FixedTextureVideoView bgVideoView;
    @BindView(R.id.backgroundImage)
    public ImageView videoBackgroundIv;
    @BindView(R.id.video_container)
    public FrameLayout videoContainer;
    @BindView(R.id.rl_landing_all_view)
    public RelativeLayout allViewRl;
    @BindView(R.id.rl_landing_content)
    public RelativeLayout landingContentView;
    @BindView(R.id.pb_landing_logining)
    public ProgressBar loginPb;
    @BindView(R.id.iv_landing_background)
    public ImageView backgroundIv;
    @BindView(R.id.tv_landing_skip)
    public View skipView;

    /**
     * Created once in onCreate; carries the social logins through loginWithExtras and the
     * post-registration retry through retryLogin.
     */
    protected LoginHelper loginClient;
    /**
     * Stays null until the first Facebook login starts; onActivityResult forwards results to it
     * only once it is set, which is how the Facebook SDK learns the login outcome.
     */
    protected CallbackManager facebookCallbackManager;

    private UserTokenPresenter userPresenter;
    /**
     * Set when a Facebook or Google login begins, so a repeated result is ignored while one is in
     * flight; cleared on resume, on a login error and when registration is required.
     */
    private boolean loggingIn = false;
    /**
     * Taken from the launching intent's JumpToMain extra; when true, finishWithResult also
     * navigates to the main screen before finishing.
     */
    private boolean jumpToMain = false;
    /**
     * Becomes true only after the registration round trip under request 20002, so onUserReceived
     * tracks a completed registration only for that path.
     */
    private boolean registrationPending = false;

    /**
     * Stores the ShowMarketDot flag, written from the received user's free-credits state in
     * onUserReceived.
     */
    SharedPreferences notificationPrefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates and sets the layout first; ButterKnife.bind then needs those
        // views to exist to fill the fields and click handlers through
        // LandingActivity_ViewBinding.
        DataBindingUtil.setContentView(this, R.layout.activity_landing);
        ButterKnife.bind(this);

        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "sign_up");

        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        notificationPrefs = getSharedPreferences("Notification_Dot", Context.MODE_PRIVATE);
        prefsEditor = notificationPrefs.edit();
        jumpToMain = getIntent().getBooleanExtra("JumpToMain", false);

        loginClient = new LoginHelper(this);
        // The presenter gets the RxUserAPI service and reports its results back to this activity.
        userPresenter = new UserTokenPresenter(ServiceFactory.createService(RxUserAPI.class), this);
        setupBackground();
        showLandingContent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the presenter's pending work whenever the screen stops, not only when it is
        // destroyed.
        if (userPresenter != null) {
            userPresenter.disposeAll();
        }
    }

    /**
     * Returns the screen to its idle state: progress bar hidden, all controls shown, and the skip
     * link removed unless PreferenceHelper allows skipping. Runs at start and again after a login
     * error.
     */
    private void showLandingContent() {
        loginPb.setVisibility(View.GONE);
        allViewRl.setVisibility(View.VISIBLE);
        if (!PreferenceHelper.isSkipAllowed(this)) {
            skipView.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the background from two flags, the show_landing_video_background resource and
     * whether the device is a tablet. The four conditions exclude each other, so exactly one
     * method runs; only a phone with the video flag on plays the video. For example, flag true on
     * a tablet runs showBackgroundImage, and flag false on a phone runs showFallbackBackground.
     */
    protected void setupBackground() {
        boolean isVideoLanding = ResourceUtils.getBoolean2(R.bool.show_landing_video_background);
        boolean isTablet = ResourceUtils.isTablet();
        if (isVideoLanding && isTablet) {
            showBackgroundImage();
        }
        if (!isVideoLanding && isTablet) {
            showLegacyBackground();
        }
        if (isVideoLanding && !isTablet) {
            showVideoBackground();
        }
        if (!isVideoLanding && !isTablet) {
            showFallbackBackground();
        }
    }

    protected void showBackgroundImage() {
        videoContainer.setVisibility(View.GONE);
        backgroundIv.setVisibility(View.VISIBLE);
    }

    /**
     * Plays a bundled raw video stretched to the screen, with videoBackgroundIv as a placeholder
     * image that stays until frames render and comes back if playback fails.
     */
    protected void showVideoBackground() {

        backgroundIv.setVisibility(View.GONE);

        // System display metrics give the full screen size in pixels, not the size of this view's
        // layout.
        final int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        final int deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        videoContainer.setVisibility(View.VISIBLE);

        bgVideoView.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.video_12_in_5_1));
        bgVideoView.setFixedSize(deviceWidth, deviceHeight);
        bgVideoView.invalidate();
        // The placeholder drawable is loaded after the first layout pass, and the listener removes
        // itself so this happens only once.
        videoBackgroundIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                videoBackgroundIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ImageLoader.getInstance().displayResource(R.drawable.background_landing_new, videoBackgroundIv);
            }
        });
        bgVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restart when video finishes.
                bgVideoView.start();
            }
        });
        bgVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

                //Fallback image on error
                bgVideoView.setVisibility(View.GONE);
                videoBackgroundIv.setVisibility(View.VISIBLE);

                return true;
            }
        });
        bgVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                bgVideoView.start();
                // The info listener is attached only once the player is prepared; the placeholder
                // stays until the first video frame is actually drawn.
                bgVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Hide the image once the video is actually rendering
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoBackgroundIv.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Same effect as showBackgroundImage: the video container is hidden and the static background
     * shown.
     */
    protected void showFallbackBackground() {
        videoContainer.setVisibility(View.GONE);
        backgroundIv.setVisibility(View.VISIBLE);
    }

    /**
     * Also identical to showBackgroundImage; used for tablets when the video flag is off.
     */
    protected void showLegacyBackground() {
        videoContainer.setVisibility(View.GONE);
        backgroundIv.setVisibility(View.VISIBLE);
    }

    /**
     * Email sign-up first opens the privacy policy under request 20001; an OK result there makes
     * onActivityResult open SignupActivity.
     */
    @OnClick
    public void signUpWithEmail() {
        openPrivacyPolicy();
    }

    @OnClick
    public void signUpWithGoogle() {
        AnalyticsTracker.getInstance().trackLoginGoogle();
        signOutGoogle();
        // Any exception while starting the sign-in is only logged, and the landing screen stays as
        // it is.
        try {
            startGoogleSignIn();
        } catch (Exception e) {
            LogManager.getInstance().logInfoWithTag(getScreenName(), "[LandingActivity.Class] [signUpWithGoogle] [connectToGooglePlus()] e:" + e.getCause());
        }
    }

    @OnClick
    public void signUpWithFacebook() {
        AnalyticsTracker.getInstance().trackLoginFacebook();
        LogManager.getInstance().logDebug("Facebook API version : " + ServerProtocol.getDefaultAPIVersion());
        startFacebookLogin();
    }

    @OnClick
    public void loginWithAccount() {
        AnalyticsTracker.getInstance().trackIntroLogin();
        openLoginScreen();
    }

    @OnClick
    public void skipSignUp() {
        // The controls are swapped for the progress bar before the partner login starts; a login
        // error later restores them through showLandingContent.
        showLoginProgress();
        loginWithPartner();
    }

    @OnClick
    public void checkTerm() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ResourceUtils.getString2(R.string.link_terms)));
        // The link opens only if some installed app can handle it; otherwise the click does
        // nothing.
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        }
    }

    @OnClick
    public void checkPrivacy() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ResourceUtils.getString2(R.string.link_privacy)));
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        }
    }

    private void showLoginProgress() {
        loginPb.setVisibility(View.VISIBLE);
        allViewRl.setVisibility(View.GONE);
    }

    private void loginWithPartner() {
        // The filter update service is started before the partner login has answered.
        startFilterUpdate();
        userPresenter.loginClientCredentials(ResourceUtils.getString2(R.string.partnerid));
    }

    private void startFacebookLogin() {
        // A new CallbackManager is made on each attempt, and onActivityResult forwards results to
        // the newest one.
        facebookCallbackManager = CallbackManager.Factory.create();
        FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS);
        // The callback can be registered after this call because the outcome only arrives later
        // through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            @Override
            public void onCancel() {
                LogManager.getInstance().logInfoWithTag(getScreenName(), "[facebook login][onCancel] --- icon_share_facebook button click canceled");
                clearWindowFlag();
            }

            @Override
            public void onError(FacebookException error) {
                LogManager.getInstance().logInfoWithTag(getScreenName(), "[facebook login][onError] --- icon_share_facebook button click failed");
                ToastUtils.showToastRes(R.string.facebook_login_failed);
                clearWindowFlag();
            }

            // A null result or token is ignored. Only a token that has not expired, with no login
            // already running, continues: a Graph "me" request fetches id, name, picture and
            // email, and its callback passes them to loginClient.
            public void handleLoginResult(LoginResult loginResult) {
                if (loginResult == null) {
                    return;
                }
                if (loginResult != null) {
                    LogManager.getInstance().logDebug("[LandingActivity.Class] [loginResult =  (getAccessToken : UserId = " + loginResult.getAccessToken().getUserId() + "]");
                }

                AccessToken accessToken = loginResult.getAccessToken();
                if (accessToken == null) {
                    return;
                }

                if (!loginResult.getAccessToken().isExpired() && !loggingIn) {
                    loggingIn = true;
                    setWindowFlag();
                    LogManager.getInstance().logDebug("[LandingActivity.Class][ not isExpired][isCurrentlyLoggingIn]");
                    final String token = accessToken.getToken();
                    if (!CommonUtils.isEmptyString(token)) {
                        LogManager.getInstance().logDebug("[LandingActivity.Class] The facebook token was received");
                    }

                    // The request runs asynchronously, so clearWindowFlag below runs before the
                    // profile data arrives.
                    GraphRequest request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {
                                    LogManager.getInstance().logDebug("[LandingActivity.Class] The facebook JSONObject is: " + object);
                                    String id = CommonUtils.getJsonString(object, "id");
                                    String userName = CommonUtils.getJsonString(object, "name");
                                    String email = CommonUtils.getJsonString(object, "email");
                                    // The picture field is itself a JSON object;
                                    // CommonUtils.getFacebookPictureUrl takes the URL out of its
                                    // string form.
                                    String pictureUrl = CommonUtils.getFacebookPictureUrl(CommonUtils.getJsonString(object, "picture"));
                                    // The id gets the fb$ prefix, so Graph id 1234 logs in as
                                    // fb$1234; the Google path passes 3 where this passes 2.
                                    loginClient.loginWithExtras("fb$" + id, email, token, true, 2, pictureUrl, userName);
                                }
                            });
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id, name, picture, email");
                    request.setParameters(parameters);
                    request.executeAsync();
                }
                clearWindowFlag();
            }
        });
    }

    /**
     * Uses the same guard as the Facebook path and is ignored while loggingIn is set. With a null
     * account the flag stays set until onResume or an error clears it.
     */
    @Override
    protected void onGoogleSignedIn(GoogleSignInAccount account) {
        if (!loggingIn) {
            loggingIn = true;
            setWindowFlag();
            if (account != null) {
                final String googleId = "gp$" + account.getId();
                final String email = account.getEmail();
                final String name = account.getDisplayName();
                // String concatenation turns a null photo Uri into the text "null" instead of
                // null.
                final String pictureUrl = account.getPhotoUrl() + "";
                // GetUsernameTask fetches a token for the account's email and the class's scopes
                // in the background. Only a non-empty token goes on to loginClient, with the id
                // prefixed gp$, so Google id 42 logs in as gp$42.
                GetUsernameTask getting = new GetUsernameTask(this, email, GoogleSignInActivity.getScopes(), new GetUsernameTask.TokenCallback() {

                    @Override
                    public void onResult(String token) {
                        if (!CommonUtils.isEmptyString(token)) {
                            loginClient.loginWithExtras(googleId, email, token, true, 3, pictureUrl, name);
                        }
                    }
                });
                getting.execute();
            }
        }
    }

    protected void openPrivacyPolicy() {
        AnalyticsTracker.getInstance().trackIntroSignup();
        Intent privacyIntent = new Intent(this, PrivacyPolicyActivity.class);
        startActivityForResult(privacyIntent, 20001);
    }

    protected void openLoginScreen() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // SignupActivity is also opened under request code 1, so an OK result from either screen
        // finishes this one.
        startActivityForResult(loginIntent, 1);
    }

    /**
     * Sets OK, initialises IterableManager, may navigate to MainActivity, then finishes. Any
     * exception is only printed, and if it happens before finish the screen stays open.
     */
    protected void finishWithResult() {
        try {
            setResult(RESULT_OK);
            IterableManager.getInstance().initIterable();
            if (jumpToMain) {
                ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), "LandingActivity", "MainActivity");
            }
            finish();
            clearWindowFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserReceived(User user) {
        LogManager.getInstance().logInfoWithTag(getScreenName(), "user login Success");
        startFilterUpdate();
        startAppliancesUpdate();
        prefsEditor.putBoolean("ShowMarketDot", user.freeCreditsValid);
        prefsEditor.apply();
        if (registrationPending) {
            AnalyticsTracker.getInstance().trackRegistrationCompleted(user);
        }
        finishWithResult();
    }

    @Override
    public void onCredentialsRequired(String email, String fullName, String token, String profileUrl, String profileSource) {
        LogManager.getInstance().logInfoWithTag(getScreenName(), "user need register on landing page");
        loggingIn = false;
        clearWindowFlag();
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivityForResult(intent, 20002);
    }

    private void startFilterUpdate() {
        Intent intent = new Intent(this, UpdateFilterService.class);
        startService(intent);
    }

    private void startAppliancesUpdate() {
        // The appliance update runs only when the features_appliances resource flag is on.
        if (ResourceUtils.getBoolean2(R.bool.features_appliances)) {
            Intent intent = new Intent(this, UpdateAppliancesService.class);
            startService(intent);
        }
    }

    @Override
    public void onLoginError(Response response) {
        ToastUtils.showToastRes(R.string.something_wrong_try_again_later);
        loggingIn = false;
        clearWindowFlag();
        showLandingContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a login left flagged, for example by an empty Google token or a null account,
        // each time the screen comes back.
        loggingIn = false;
        clearWindowFlag();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != bgVideoView) {
            this.bgVideoView = null;
        }
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        return "authentication";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the newest intent so later getIntent calls see it; jumpToMain is read only in
        // onCreate.
        setIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("LandingActivity.onActivityResult -> requestCode : " + requestCode + " , resultCode" + resultCode);
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                setResult(RESULT_OK);
                finishWithResult();
                break;
            case 20001:
                Intent loginIntent = new Intent(this, SignupActivity.class);
                startActivityForResult(loginIntent, 1);
                break;
            case 20002:
                loggingIn = true;
                setWindowFlag();
                registrationPending = true;
                Logger.log((Object) "LandingActivity -> tryToRegistration");
                loginClient.retryLogin();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateLanding event) {
        setResult(RESULT_OK);
        if (event.getType() == 2) {
            startAppliancesUpdate();
        }
        finishWithResult();
    }

    @Override
    public void onLoginSuccess2(LoginResponse response) {
        TokenManager.saveToken(response);
        finishWithResult();
    }

    @Override
    public void onLoginFailure(LoginResponse response) {

    }
}
