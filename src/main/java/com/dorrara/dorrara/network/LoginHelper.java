/*
 * Runs sign-in by serving as both LoginView and UserView for one UserPresenter. login stores the
 * credentials in static fields and asks the presenter to log in. showLoginResult saves the token
 * and requests user detail, and showUser caches the user and reports it through LoginCallback.
 * When the presenter calls showLoginLoading for a login type other than 1, the stored credentials
 * go to the callback for registration. registerAccount or retryLogin then register the account,
 * and hideLoginLoading logs in again. The static logout clears provider sessions, caches and the
 * token.
 */
package com.dorrara.dorrara.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.logger.Logger;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.UserPresenter;
import com.dorrara.core.mvp.view.LoginView;
import com.dorrara.core.mvp.view.UserView;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.IterableManager;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.view.adapter.DialogHelper;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class LoginHelper implements UserView, LoginView {

    /**
     * Static, so a login in flight on any instance blocks login calls on every other instance
     * until a result callback resets it.
     */
    protected static boolean loggingIn;
    protected LoginCallback loginCallback;

    /**
     * Type code of the last login: 1 takes the error path in showLoginLoading and uses the
     * username as email in updateUserDetail, and 2 to 5 also record the username in a provider
     * email field.
     */
    protected static int loginType;
    protected static String facebookEmail = "";
    public static String savedUsername = "";
    protected static String googleEmail = "";
    protected static String twitterEmail = "";
    protected static String wechatEmail = "";
    protected static GoogleSignInClient googleSignInClient;
    protected static String loginUsername;
    protected static String loginPassword;
    protected static String loginEmail;
    protected static String userPhotoUrl;
    protected static long lastLoginTime;

    private UserPresenter userRepository;
    /**
     * Set only by loginWithExtras; pendingSecond is later passed as the username and pendingFirst
     * as the password for registration.
     */
    private String pendingFirst = "";
    private String pendingSecond = "";

    public LoginHelper() {
        // The presenter receives this object as its LoginView, so login results come back to the
        // methods below; the callback constructor chains here first.
        userRepository = new UserPresenter((RxUserAPI) ServiceFactory.createService(RxUserAPI.class), (LoginView) this);
    }

    public LoginHelper(LoginCallback callback) {
        this();
        loginCallback = callback;
    }

    public interface LoginCallback {
        void onUserReceived(User user);

        void onCredentialsRequired(String oldEmail, String username, String password, String email, String passwordAgain);

        void onLoginError(Response errorResponse);
    }

    public void login2(String username, String password, boolean stopLoading, final int onType) {
        this.login(username, "", password, stopLoading, onType);
    }

    public void login(String username, String emails, String password, boolean stopLoading, final int onType) {
        Logger.d((Object) ("[LoginV2.Class] [login(login, username, password)] [ username = " + username + " ] [ emails = " + emails + " ] [isCurrentlyLoggingIn = " + loggingIn + "] "
        ));

        // A second call while a login is in flight returns silently without storing anything.
        if (loggingIn) {
            return;
        }
        loggingIn = true;

        // E.g. onType 3 stores the username in googleEmail, which logout later checks before
        // signing out of Google.
        switch (onType) {
            case 2:
                facebookEmail = username;
                break;
            case 3:
                googleEmail = username;
                break;
            case 4:
                twitterEmail = username;
                break;
            case 5:
                wechatEmail = username;
                break;
            default:
                break;
        }
        loginUsername = username;
        loginPassword = password;
        loginEmail = emails;
        loginType = onType;

        userRepository.login(username, password, ResourceUtils.getString2(R.string.partnerid));

        // The logging-in toast appears only when stopLoading is true.
        if (stopLoading) {
            ToastUtils.showLongToastRes(R.string.logging_in);
        }
    }

    public void loginWithExtras(String username, String email, String password, boolean stopLoading, int onType,
                                String firstPending, String secondPending) {
        // Stored before login so that showLoginLoading and retryLogin can use them later; they
        // persist until the next loginWithExtras call.
        pendingFirst = firstPending;
        pendingSecond = secondPending;

        this.login(username, email, password, stopLoading, onType);
    }

    @Override
    public void showLoginResult(LoginResponse item) {
        loggingIn = false;
        // A null response counts as failure and clears any saved token.
        if (item != null) {
            TokenManager.saveToken(item);
            // Passing this as the UserView routes the fetched user to showUser.
            userRepository.fetchUserDetail(ResourceUtils.getString2(R.string.partnerid), this);
            setLastLoginTime(System.currentTimeMillis());
        } else {
            handleLoginFailure();
        }
    }

    @Override
    public void showLoginLoading() {
        loggingIn = false;

        // E.g. a type 2 login reaches onCredentialsRequired with the stored values, while a type 1
        // login clears the token and reports onLoginError(null).
        if (loginType != 1) {

            if (loginCallback != null) {
                loginCallback.onCredentialsRequired(loginUsername, pendingSecond, pendingFirst, loginEmail, loginPassword);
            }
        } else {
            handleLoginFailure();
            if (loginCallback != null) {
                loginCallback.onLoginError(null);
            } else {
                Logger.e("LoginV2's LoginCallback interface is null!");
            }
        }
    }

    @Override
    public void showUser(User item) {
        loggingIn = false;
        UserCache.getInstance().putUser(item);
        // Stores the user id, which getCurrentUserId reads back and getCurrentUser uses as the
        // UserCache key.
        TokenManager.setLoginType(item.id);

        LogManager.getInstance().updateUserIdentifier("");

        if (userRepository != null) {
            userRepository.updateDeviceToken(AppContext.getInstance().getContext());
        }

        userPhotoUrl = item.photoUrl;

        if (loginCallback != null) {
            loginCallback.onUserReceived(item);
            // The email update runs only when a callback is set.
            updateUserDetail(item);
        } else {
            Logger.e("LoginV2's LoginCallback interface is null!");
        }

        if (!facebookEmail.isEmpty()) {
            savedUsername = loginPassword;
        }
    }

    @Override
    public void showUserLoading() {
    }

    public void handleLoginFailure() {
        Logger.d((Object) "[LoginV2.class][Login request failed]");
        loggingIn = false;
        TokenManager.clearToken(true);
    }

    public void registerAccount(String oldEmail, String username, String password, String email, String passwordAgain) {
        userRepository.registerUser(oldEmail, username, password, email, passwordAgain, ResourceUtils.getString2(R.string.partnerid));
    }

    /**
     * Reuses the values stored by the last login or loginWithExtras, with the same argument order
     * as onCredentialsRequired.
     */
    public void retryLogin() {
        this.registerAccount(loginUsername, pendingSecond, pendingFirst, loginEmail, loginPassword);
    }

    @Override
    public void hideLoginLoading() {
        Logger.d((Object) "LoginV2's registerSuccess!");
        // Logs in again with the stored username, password and type and shows no toast; login2
        // passes an empty email, so loginEmail becomes "".
        this.login2(loginUsername, loginPassword, false, loginType);
    }

    @Override
    public void onLoginError2(Response<ResponseBody> errorResponse) {
        Logger.e("LoginV2's LoginCallback registerFailed!");
        handleLoginFailure();
        if (loginCallback != null) {
            loginCallback.onLoginError(errorResponse);
        } else {
            Logger.e("LoginV2's LoginCallback interface is null!");
        }
    }

    public static void logout() {

        // Google sign-out happens only if googleEmail was recorded by a type 3 login in this
        // process.
        if (!googleEmail.isEmpty()) {
            googleEmail = "";
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            googleSignInClient = GoogleSignIn.getClient(AppContext.getInstance().getContext(), gso);
            googleSignInClient.signOut();
        }

        if (!CommonUtils.isEmptyString(LoginHelper.facebookEmail)) {
            facebookEmail = "";
            LoginManager.getInstance().logOut();
            AppEventsLogger.clearUserID();
        }

        AnalyticsTracker.getInstance().flushAll();

        RecipeStorage.getInstance().clearCache();
        UserCache.getInstance().clearUsers();

        // Reinitialises the shared response cache so cached data from the old session is not
        // reused.
        RetrofitManager.getInstance().initCache(AppContext.getInstance().getContext());

        // Gated by the same resource flag that controls the email update in updateUserDetail.
        if (ResourceUtils.getBoolean2(R.bool.request_google)) {
            IterableManager.getInstance().resetIterable();
        }

        TokenManager.clearToken(true);

        LogManager.getInstance().updateUserIdentifier("");

        // Logout writes to the same timestamp field that a successful login writes.
        setLastLoginTime(System.currentTimeMillis());

    }

    public static long getLastLoginTime() {
        return lastLoginTime;
    }

    public static void setLastLoginTime(long time) {
        lastLoginTime = time;
    }

    @Deprecated
    public static SharedPreferences getPreferences() {
        return PreferencesManager.getCredentialsPreferences(AppContext.getInstance().getContext());
    }

    public static User getCurrentUser() {
        return UserCache.getInstance().getUser(getCurrentUserId());
    }

    @Deprecated
    public static int getCurrentUserId() {
        return TokenManager.getLoginType();
    }

    public static boolean checkLoginAndPrompt(Context context) {
        // When not logged in, shows the sign-up dialog with request code 10011 and returns false.
        if (!TokenManager.isLoggedIn()) {
            DialogHelper.showSignUpForResultDialog(context, 10011);
            return false;
        }
        return true;
    }

    private void updateUserDetail(User item) {

        if (!ResourceUtils.getBoolean2(R.bool.request_google)) {
            return;
        }

        String e = loginEmail;

        if (loginType == 1) {
            e = loginUsername;
        }

        // For FB signin w/o email

        if (loginType == 2 &&
                CommonUtils.isEmptyString(loginEmail)) {
            e = loginUsername + "@placeholder.email";
        }

        if (!CommonUtils.isEmptyString(e)) {
            IterableManager.getInstance().updateEmail(e, item);
        }

        LogManager.getInstance().logInfoWithTag("loginV2.... gotUserDetail", "update -> " + e);

    }

}
