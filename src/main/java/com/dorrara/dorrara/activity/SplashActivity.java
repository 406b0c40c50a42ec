/*
 * Runs the app's launch sequence: it reads an optional deep link and notification payload from the
 * launching Intent, may ask for storage and phone-state permissions, then picks a token path and
 * hands off to the next screen. Both presenters are built with this activity as their callback, so
 * login and user results come back through onLoginSuccess2, onLoginFailure, showUser and
 * showUserLoading. Successful logins end in goToNextScreen, goToWelcome or a tutorial jump, each
 * of which finishes the splash. Notification data is parked in a static field that
 * takeNotificationData reads once. Presenter subscriptions are disposed in onStop, and onStart
 * starts the flow again.
 */
package com.dorrara.dorrara.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.UserPresenter;
import com.dorrara.core.mvp.presenter.UserTokenPresenter;
import com.dorrara.core.mvp.view.LoginCallback;
import com.dorrara.core.mvp.view.UserView;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.IterableManager;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.common.manager.NotificationManager;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.common.manager.RateAppManager;
import com.dorrara.dorrara.common.manager.task.UpdateAppliancesService;
import com.dorrara.dorrara.common.manager.task.UpdateFilterService;
import com.dorrara.dorrara.common.manager.task.UpdatePreferenceService;
import com.dorrara.dorrara.common.manager.task.UpdateTableService;
import com.dorrara.dorrara.common.manager.task.UpdateThemeService;
import com.dorrara.dorrara.common.manager.task.UpdateVoiceService;
import com.dorrara.dorrara.notification.InstanceIDService;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.FileUtils;
import com.dorrara.dorrara.utils.PermissionManager;
import com.dorrara.dorrara.utils.PreferenceUtils;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * We have two kind of token
 * 1. public token, question, which api can we used
 * A. we can not know user Id, when the token is expired
 * Use public token to refresh token, when there is no access token and refresh token
 * <p>
 * 2. user token, question, can we refresh user token
 * A. when it is failed, we need back to public token
 * we need user id
 * This happen, after login or signup.
 * ---------------------
 * So When start app, we need checking the token
 */
public class SplashActivity extends Activity implements LoginCallback, UserView{

    private final String recipesPath = "recipes";
    private final String recipesCnPath = "recipes-cn";
    /**
     * buildLaunchIntent matches this with contains(), so a first segment such as search-cn also
     * counts as a search link.
     */
    private final String searchPath = "search";
    private final String searchCnPath = "search-cn";

    /**
     * Path and q parameter of an ACTION_VIEW link, filled by parseDeepLink; both stay null when
     * the activity was not opened through such a link.
     */
    private String deepLinkPath;
    private String searchQuery;
    /**
     * Static so it outlives this activity: handleNotificationIntent fills it and
     * takeNotificationData reads and clears it.
     */
    private static String pendingNotificationData;
    /**
     * Counts launches made by goToNextScreen; the limit of one stops a second callback from
     * starting the next screen twice.
     */
    int launchAttempts = 0;

    private UserTokenPresenter loginPresenter;
    private UserPresenter publicLoginPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchAttempts = 0;
        setContentView(R.layout.activity_splash);
        loginPresenter = new UserTokenPresenter(ServiceFactory.createService(RxUserAPI.class), this);
        publicLoginPresenter = new UserPresenter(ServiceFactory.createService(RxUserAPI.class), this);

        parseDeepLink();
    }

    /**
     * Disposes the subscriptions held by both presenters when the splash leaves the screen;
     * onStart runs the whole flow again if it comes back.
     */
    @Override protected void onStop() {
        super.onStop();
        if (loginPresenter != null) {
            loginPresenter.disposeAll();
        }
        if (publicLoginPresenter != null) {
            publicLoginPresenter.disposeAll();
        }

    }

    /**
     * Only ACTION_VIEW intents with data count as deep links; for a link with path /search and
     * query q=cake, deepLinkPath becomes /search and searchQuery becomes cake.
     */
    private void parseDeepLink() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri targetUrl = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && targetUrl != null) {
            deepLinkPath = targetUrl.getPath();
            searchQuery = targetUrl.getQueryParameter("q");
        }
    }

    /**
     * Chooses HomeActivity or MainActivity by the show_new_home flag, then turns deepLinkPath into
     * extras for it.
     */
    private Intent buildLaunchIntent() {
        Intent nextIntent;
        if(ResourceUtils.getBoolean2(R.bool.show_new_home)){
            nextIntent = new Intent(this, HomeActivity.class);
        }else {
            nextIntent = new Intent(this, MainActivity.class);
        }

        if (!CommonUtils.isEmptyString(deepLinkPath)) {
            // A leading slash makes element 0 empty, so /recipes/123 splits into empty, recipes
            // and 123, and the part after the first name is read as the recipe id.
            String[] deepPathArray = deepLinkPath.split("/");
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("ACTIVITY_ACTION", 10000);
                if (deepPathArray[1].contains(searchPath)) {
                    bundle.putBoolean("OPEN_SEARCH", true);
                    bundle.putString("SEARCH_QUERY", searchQuery);
                } else {
                    // Throws NumberFormatException for a non-numeric part and
                    // ArrayIndexOutOfBoundsException when the path has fewer than three parts,
                    // such as /recipes; both drop into the fallback below.
                    int recipeId = Integer.parseInt(deepPathArray[2]);
                    bundle.putInt("RECIPE_ID", recipeId);
                }
                // Flags and extras are added only after parsing succeeds, so a link that yields no
                // id opens the plain screen without extras.
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                nextIntent.putExtras(bundle);
            } catch (Exception e) {
                // fall back to the first numeric path segment as the recipe id
                for (String maybeId : deepPathArray) {
                    // For /x/name/55 the first pass fails on name, and this loop skips the empty
                    // and non-numeric parts and takes 55; if no part is numeric, no extras are
                    // set.
                    try {
                        int recipeId = Integer.parseInt(maybeId);
                        Bundle bundle = new Bundle();
                        bundle.putInt("ACTIVITY_ACTION", 10000);
                        bundle.putInt("RECIPE_ID", recipeId);
                        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        nextIntent.putExtras(bundle);
                        // Stops at the first number, so later numeric parts are ignored.
                        break;
                    } catch (Exception inner) {
                        inner.printStackTrace();
                    }
                }
            }
        }
        return nextIntent;
    }

    /**
     * Runs on each start, not only on creation; with show_request_phone_permission set, login
     * waits until the permission step calls startLoginFlow.
     */
    @Override protected void onStart() {
        super.onStart();
        if (ResourceUtils.getBoolean3(this, R.bool.show_request_phone_permission)) {
            requestStoragePermissions();
        } else {
            startLoginFlow();
        }
    }

    /**
     * The notification payload and version check are handled before any network call, so the
     * payload is stored before the next screen can be launched.
     */
    private void startLoginFlow() {
        //check if receive notification
        handleNotificationIntent();

        //check version change， update ,force relogin
        checkAppVersion();

        // Three paths: no usable user token leads to the client-credentials login; a stored,
        // unexpired token skips login, starts the services and only fetches the user; an expired
        // token is refreshed. A first launch has an empty access_token and takes the first path.
        if (hasValidToken()) {
            loginWithPublicToken2();
        } else if (!TokenManager.isTokenExpired()){
            startBackgroundServices();
            loginAnonymously();
        }else {
            loginWithFreshToken2();
        }

    }

    /**
     * Returns true when the stored token cannot serve as a user token: empty access_token, empty
     * refresh_token, or, with request_google on, no locally stored email, in which case the token
     * is also cleared.
     */
    private boolean hasValidToken() {
        //never login
        if (CommonUtils.isEmptyString(TokenManager.getCurrentToken().access_token)) {
            return true;
        }
        //logout Or Invalid Email
        if (CommonUtils.isEmptyString(TokenManager.getCurrentToken().refresh_token)) {
            return true;
        }

        if (ResourceUtils.getBoolean2(R.bool.request_google) && CommonUtils.isEmptyString(IterableManager.getInstance().getEmailFromLocal(this))) {
            TokenManager.clearToken(true);
            return true;
        }
        return false;
    }

    private void startInstanceIdService() {
        Intent intent = new Intent(this, InstanceIDService.class);
        startService(intent);
    }

    /**
     * Stores the current version name on first run or after a version change; an unchanged stored
     * name returns early, so the cleanup below runs once per version.
     */
    private void checkAppVersion() {
        String appVersionName = CommonUtils.getAppVersionName();
        String PreviousVersionName = PreferenceUtils.getString4("Version", "version", "");
        if (!CommonUtils.isEmptyString(PreviousVersionName) && PreviousVersionName.equals(appVersionName)) {
            return;
        }
        PreferenceUtils.putString("Version", "version", appVersionName);

        //clear tts data,to force it to re-download
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 0 is PackageManager.PERMISSION_GRANTED; deletion is attempted only when both storage
            // permissions are held.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0 &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                FileUtils.deleteFilesAsync(FileUtils.getVoicesDir());
            }
        }
    }

    private void loginWithFreshToken2() {
        Logger.t("SplashActivity").d((Object) "loginWithFreshToken() called");
        // Sends the stored access and refresh tokens; the presenter was built with this activity
        // as its LoginCallback.
        loginPresenter.refreshToken(TokenManager.getCurrentToken().access_token, TokenManager.getCurrentToken().refresh_token);
    }

    private void loginWithPublicToken2() {
        Logger.t("SplashActivity").d((Object) "loginWithPublicToken() called");
        // Client-credentials login with the partner id from resources, used when no user token is
        // usable.
        loginPresenter.loginClientCredentials(ResourceUtils.getString2(R.string.partnerid));
    }

    private void loginAnonymously() {
        // Fetches the user with only the partner id; this activity is the presenter's UserView,
        // which implements showUser and showUserLoading.
        publicLoginPresenter.fetchUserDetail(ResourceUtils.getString2(R.string.partnerid));
    }

    /**
     * showUser and showUserLoading can both call this, so launchAttempts lets only the first call
     * start the next screen; every call still clears deepLinkPath and finishes.
     */
    private void goToNextScreen() {
        //end login flow , start next activity
        if (launchAttempts < 1) {
            launchAttempts++;
            startActivity(buildLaunchIntent());
        }
        deepLinkPath = null;
        finish();
    }

    private void goToWelcome() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    /**
     * Starts the sync services and records a launch with RateAppManager; the appliances service
     * starts only with its feature flag on and a logged-in user.
     */
    private void startBackgroundServices() {
        startUpdateTableService();
        startUpdateFilterService();
        startUpdatePreferenceService();
        startUpdateProfileService();
        startUpdateThemeService();
        startInstanceIdService();
        startUpdateAppliancesService();

        RateAppManager mRateAppManager = new RateAppManager();
        mRateAppManager.recordLaunch(new WeakReference<>(SplashActivity.this));
    }

    /**
     * Sets ShowMarketDot from freeCreditsValid and SeenMarketVideo, which defaults to true; the
     * dot ends false only when SeenMarketVideo is false and the credits are not valid.
     */
    private void updateMarketDot(User user) {
        boolean hasValidCredits = user.freeCreditsValid;
        if (!PreferenceUtils.getBoolean4("Notification_Dot", "SeenMarketVideo", true)) {
            if (hasValidCredits) {
                PreferenceUtils.putBoolean("Notification_Dot", "ShowMarketDot", true);
            } else {
                PreferenceUtils.putBoolean("Notification_Dot", "ShowMarketDot", false);
            }
        } else {
            if (hasValidCredits) {
                PreferenceUtils.putBoolean("Notification_Dot", "ShowMarketDot", true);
            } else {
                PreferenceUtils.putBoolean("Notification_Dot", "ShowMarketDot", true);
            }
        }
    }

    private void startUpdatePreferenceService() {
        Intent updatePreferenceServiceIntent = new Intent(this, UpdatePreferenceService.class);
        startService(updatePreferenceServiceIntent);
    }

    private void startUpdateTableService() {
        Intent updateTitlesIntent = new Intent(this, UpdateTableService.class);
        startService(updateTitlesIntent);
    }

    private void startUpdateFilterService() {
        Intent updateFilterServiceIntent = new Intent(this, UpdateFilterService.class);
        startService(updateFilterServiceIntent);
    }

    private void startUpdateThemeService() {
        Intent updateThemeServiceIntent = new Intent(this, UpdateThemeService.class);
        startService(updateThemeServiceIntent);
    }

    private void startUpdateProfileService() {
        Intent updateVoiceProfileServiceIntent = new Intent(this, UpdateVoiceService.class);
        startService(updateVoiceProfileServiceIntent);
    }

    private void startUpdateAppliancesService() {
        if(ResourceUtils.getBoolean2(R.bool.features_appliances) && TokenManager.isLoggedIn()){
            Intent updateVoiceProfileServiceIntent = new Intent(this, UpdateAppliancesService.class);
            startService(updateVoiceProfileServiceIntent);
        }
    }

    /**
     * Clears the pending data first so a launch without a notification keeps no payload from an
     * earlier one. An Iterable bundle takes priority; otherwise intent extras are used only when
     * there are more than one.
     */
    private void handleNotificationIntent() {
        pendingNotificationData = "";
        // iterable notification
        Bundle iterablePush = IterableManager.getInstance().getIterableBundle();
        if (iterablePush != null) {
            String dataStr = "{\"data\":" + NotificationManager.bundleToJson(iterablePush) + "}";
            onNotificationOpened(dataStr, iterablePush);
        } else {
            Intent intent = getIntent();
            Bundle extraBundle = intent.getExtras();
            if (extraBundle != null && extraBundle.size() > 1) {
                // Fallback order: NOTIFICATION_DATA as is, then the data extra wrapped under a
                // data key, then the whole extras bundle as JSON under the same key.
                String dataStr = extraBundle.getString("NOTIFICATION_DATA", "");
                if (CommonUtils.isEmptyString(dataStr)) {
                    String fireBaseData = intent.getStringExtra("data");
                    LogManager.getInstance().logInfo("Notification ---> fireBaseData:" + fireBaseData);
                    if (!CommonUtils.isEmptyString(fireBaseData)) {
                        dataStr = "{\"data\":" + fireBaseData + "}";
                    } else {
                        String iterableData = NotificationManager.bundleToJson(extraBundle);
                        LogManager.getInstance().logInfo("Notification ---> iterableData:" + iterableData);
                        if (!CommonUtils.isEmptyString(iterableData)) {
                            dataStr = "{\"data\":" + iterableData + "}";
                        }
                    }
                }
                if (!CommonUtils.isEmptyString(dataStr)) {
                    onNotificationOpened(dataStr, extraBundle);
                }
            }
        }

    }

    /**
     * Stores the payload and reports the open to AnalyticsTracker and to the Facebook
     * AppEventsLogger together with the intent action.
     */
    private void onNotificationOpened(String dataStr, Bundle bundle) {
        SplashActivity.pendingNotificationData = dataStr;
        AnalyticsTracker.getInstance().trackPushOpened(bundle);
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logPushNotificationOpen(bundle, getIntent().getAction());
        LogManager.getInstance().logInfo("Notification Open ---> notificationData:" + SplashActivity.pendingNotificationData);
    }

    /**
     * Read-and-clear: the first call returns the payload, and later calls return an empty string
     * until another notification is handled.
     */
    public static String takeNotificationData() {
        String res = SplashActivity.pendingNotificationData;
        SplashActivity.pendingNotificationData = "";
        return res;
    }

    /**
     * Builds an ACTION_VIEW intent back to this activity whose NOTIFICATION_DATA extra
     * handleNotificationIntent reads first; its three extras pass the more-than-one check, and
     * with no data Uri parseDeepLink ignores it.
     */
    public static Intent createNotificationIntent(Context context, Bundle bundle, String notificationData) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("NOTIFICATION_DATA", notificationData);
        intent.putExtra("x_id", String.valueOf(System.currentTimeMillis()));
        intent.setAction(Intent.ACTION_VIEW);
        // With FLAG_ACTIVITY_SINGLE_TOP, a splash already at the top of the task receives the
        // intent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("push", bundle);
        return intent;
    }

    /**
     * Saves the token, starts the services, then picks the screen: with show_OnBoarding on, the
     * welcome screen while onboarding is pending; otherwise the main tutorial when it should show;
     * otherwise the next screen.
     */
    @Override public void onLoginSuccess2(LoginResponse loginResponse) {
        TokenManager.saveToken(loginResponse);
        startBackgroundServices();
        if (ResourceUtils.getBoolean3(this, R.bool.show_OnBoarding)) {
            if (PreferencesManager.isOnBoarding(getApplicationContext())){
                goToWelcome();
            }else {
                goToNextScreen();
            }
        } else if (PreferencesManager.shouldShowTutorial(AppContext.getInstance().getContext())) {
            ActivityJumpManager.getInstance().navigate(
                    new WeakReference<Context>(this),
                    "SplashActivity",
                    "MainTutorialActivity",
                    true);
            // Finishes here because this branch does not go through goToNextScreen.
            finish();
        } else {
            goToNextScreen();
        }

    }

    /**
     * The failed response is saved too, then the flow falls back to the anonymous user fetch also
     * used for unexpired tokens.
     */
    @Override public void onLoginFailure(LoginResponse loginResponse) {
        TokenManager.saveToken(loginResponse);
        startBackgroundServices();
        loginAnonymously();
    }

    /**
     * Caches the user, sets the login type from its id, refreshes the LogManager identifier, syncs
     * the email and market dot, then leaves the splash.
     */
    @Override public void showUser(User user) {
        UserCache.getInstance().putUser(user);

        TokenManager.setLoginType(user.id);

        //make sure latest first user Identifier is sent
        LogManager.getInstance().updateUserIdentifier("");
        syncUserEmail(user);
        updateMarketDot(user);
        goToNextScreen();
    }

    private void syncUserEmail(User user) {
        if(!ResourceUtils.getBoolean2(R.bool.request_google)){
            return;
        }
        if(user == null){
            return;
        }

        String email = user.getEmail();

        if (CommonUtils.isEmptyString(email)){
            if (user.getName().startsWith("fb")){
                email = user.getName() + "@placeholder.email";
            }
        }

        if(!CommonUtils.isEmptyString(email)){
            IterableManager.getInstance().updateEmail(email, user);
        }
    }

    /**
     * Leaves the splash as soon as loading starts; if showUser follows, its goToNextScreen call
     * finds launchAttempts at one and does not launch again.
     */
    @Override public void showUserLoading() {
        goToNextScreen();
    }

    /**
     * Asks for both READ and WRITE storage when WRITE is missing, and for READ_PHONE_STATE when
     * missing, under request code 1; with nothing missing the login flow starts directly.
     */
    private void requestStoragePermissions() {
        List<String> permissionsList = new ArrayList<>();
        int hasWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadContact = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        if (hasWriteStorage != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (hasReadContact != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), 1);
        } else {
            startLoginFlow();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("SplashActivity", "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + Arrays.toString(permissions) + "], grantResults = [" + Arrays.toString(grantResults) + "]");
        // An empty result means the request was interrupted, and nothing happens here then.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == 1) {
            int allowed = 0;
            // Stops at the first denied permission: when no rationale should be shown, a dialog is
            // offered whose callback starts the login flow; otherwise the request is asked again.
            // Login starts here only when every permission was granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allowed++;
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        // 用户拒绝之后，当用户再次调用shouldShowRequestPermissionRationale()方法的时候，系统将不再弹出权限申请的弹框。
                        // 此时需要用户手动开启权限
                        String message = "";
                        String title = "";
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            title = ResourceUtils.getString2(R.string.permission_storage_title);
                            message = ResourceUtils.getString2(R.string.permission_storage_content);
                        } else {
                            title = ResourceUtils.getString2(R.string.permission_phone_state_title);
                            message = ResourceUtils.getString2(R.string.permission_phone_state_content);
                        }
                        // 3 is also the request code checked in onActivityResult.
                        PermissionManager.getInstance().
                                showPermissionDialog(this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        R.layout.element_permission_tip,
                                        title,
                                        message,
                                        findViewById(R.id.splash_container),
                                        3,
                                        this::startLoginFlow);
                    } else {
                        requestStoragePermissions();
                    }
                    return;
                }
            }
            if (allowed == grantResults.length) {
                startLoginFlow();
            }

        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 matches the value passed to showPermissionDialog, so the permissions are checked again
        // when that screen returns.
        if (requestCode == 3) {
            // 从设置页面返回之后，再次请求，系统根据用户是否点了 禁止再次提醒，返回不同的结果
            requestStoragePermissions();
        }
    }

    /**
     * Syncs the LogManager user identifier before super.onDestroy tears the activity down.
     */
    @Override protected void onDestroy() {
        LogManager.getInstance().syncUserIdentifier();
        super.onDestroy();
    }
}
