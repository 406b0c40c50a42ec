/*
 * Shows the landing screen with several ways in: skipping as a guest, social login with WEIXIN or
 * SINA through the Umeng share API, email sign-up, or an existing-account login. Lifecycle hooks
 * bind the views, then build the LoginHelper and the token presenter that the click handlers and
 * callbacks share. Social login runs from a click through authListener into loginHelper. Guest
 * login goes through loginPresenter. Every path that succeeds ends in jumpToMainActivity2, which
 * sets RESULT_OK on the host activity and finishes it. It first opens the main screen only when
 * the launching intent asked for that.
 */
package com.dorrara.dorrara.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.mvp.presenter.UserTokenPresenter;
import com.dorrara.core.mvp.view.LoginCallback;
import com.dorrara.core.event.UpdateLanding;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.manager.task.UpdateFilterService;
import com.dorrara.dorrara.common.navigation.ActivityNavigator;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.utils.PermissionManager;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.view.fonts.TypefaceText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class LandingCNActivityFragment extends Fragment implements LoginCallback, LoginHelper.LoginCallback {
    @BindView(R.id.tv_landing_cn_skip)
    TypefaceText tvLandingCnSkip;
    @BindView(R.id.iv_cn_login_logo)
    ImageView ivCnLoginLogo;
    @BindView(R.id.ll_landing_cn_wechat)
    LinearLayout llLandingCnWechat;
    @BindView(R.id.ll_landing_cn_weibo)
    LinearLayout llLandingCnWeibo;
    @BindView(R.id.ll_landing_cn_email)
    LinearLayout llLandingCnEmail;
    @BindView(R.id.rl_landing_cn_or)
    RelativeLayout rlLandingCnOr;
    @BindView(R.id.tv_landing_cn_havaaccount)
    TypefaceText tvLandingCnHavaaccount;
    @BindView(R.id.tv_landing_terms)
    TypefaceText tvLandingTerms;
    @BindView(R.id.tv_landing_privacy)
    TypefaceText tvLandingPrivacy;
    @BindView(R.id.container_tos)
    LinearLayout containerTos;

    /**
     * Inflated layout, kept so the binder and the view lifecycle share one root.
     */
    View rootView;
    /**
     * Holds the host activity, not the application context, so it is only valid while the fragment
     * is attached.
     */
    Context appContext;
    private UserTokenPresenter loginPresenter;
    LoginHelper loginHelper;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences notificationPrefs;

    Unbinder unbinder;
    /**
     * Read once in onCreate from the launching intent; false unless the caller passed "JumpToMain"
     * as true.
     */
    private boolean jumpToMain = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after attach.
        appContext = getActivity();
        jumpToMain = getActivity().getIntent().getBooleanExtra("JumpToMain", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_landing_cn, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must follow bind, because initComponents builds the presenter and helper that the bound
        // click handlers use.
        initComponents();
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes the presenter's pending work when the fragment stops, so a guest login still in
        // flight is dropped rather than delivered to a stopped screen. The null check covers a
        // stop before onCreateView has built the presenter.
        if (loginPresenter != null) loginPresenter.disposeAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; calling it twice would throw from the binding class.
        unbinder.unbind();
    }

    private void initComponents() {
        loginHelper = new LoginHelper(this);
        notificationPrefs = getActivity().getSharedPreferences("Notification_Dot", Context.MODE_PRIVATE);
        prefsEditor = notificationPrefs.edit();
        // The presenter reports back to this fragment, which is why the class implements
        // LoginCallback.
        loginPresenter = new UserTokenPresenter(ServiceFactory.createService(RxUserAPI.class), this);
    }

    private void loginWechat2(){
        Log.d("LandingCNActivityFragme", "loginWechat() called");
        // Only WEIXIN is checked for an installed client; without one the user sees a toast and no
        // auth request is made.
        if( UMShareAPI.get( getActivity() ).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)){
            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
        }else{
            Toast.makeText(appContext, R.string.install_wechat_first,Toast.LENGTH_SHORT).show();
        }
    }

    private void loginWeibo2(){
        Log.d("LandingCNActivityFragme", "loginWeibo() called");
        // No install check here, so the request goes straight to the SDK, which reports through
        // the same authListener.
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, authListener);

    }

    /**
     * Shared by both social logins; onComplete turns the platform profile into a login request on
     * loginHelper.
     */
    UMAuthListener authListener = new UMAuthListener()
    {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.d("LandingCNActivityFragme", "onComplete() called with: platform = [" + platform + "], action = [" + action + "]");
            // Any platform other than WEIXIN takes the else branch and is treated as SINA. The
            // account key is a prefixed id: an openid of "abc" becomes "wechat$abc", a uid of "42"
            // becomes "sina$42".
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                loginHelper.loginWithExtras("wechat$"+data.get("openid"), "",data.get("access_token"), true, 2, data.get("iconurl"), data.get("name"));
            }else
                loginHelper.loginWithExtras("sina$" + data.get("uid"), "", data.get("access_token"), true, 2, data.get("iconurl"), data.get("name"));
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.d("LandingCNActivityFragme", "onError() called with: platform = [" + platform + "], action = [" + action + "], t = [" + t + "]");
            // Failure only shows a fixed toast; no retry is attempted.
            Toast.makeText(appContext, "登录失败",Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancelling is only logged, so the landing screen simply stays as it is.
            Log.d("LandingCNActivityFragme", "onCancel() called with: platform = [" + platform + "], action = [" + action + "]");
        }
    };

    /**
     * The ids listed here must match the listeners attached in
     * LandingCNActivityFragment_ViewBinding, which forwards every click to this one method.
     */
    @OnClick(value = {R.id.tv_landing_cn_skip, R.id.ll_landing_cn_wechat, R.id.ll_landing_cn_weibo, R.id.ll_landing_cn_email, R.id.tv_landing_cn_havaaccount, R.id.tv_landing_terms, R.id.tv_landing_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_landing_cn_skip:
                skipLogin2();
                break;
            case R.id.ll_landing_cn_wechat:
                loginWechat2();
                break;
            case R.id.ll_landing_cn_weibo:
                loginWeibo2();
                break;
            case R.id.ll_landing_cn_email:
                jumpToSignUp2();
                break;
            case R.id.tv_landing_cn_havaaccount:
                jumpToLogin2();
                break;
            case R.id.tv_landing_terms:
                checkTerm2();
                break;
            case R.id.tv_landing_privacy:
                checkPrivacy2();
                break;
        }
    }

    private void skipLogin2() {
        Log.d("LandingCNActivityFragme", "skipLogin() called");
        // The filter service is started before the token request, so it runs whether or not the
        // guest login succeeds.
        updateFilterData2();
        // Requests a client-credentials token for the partner id. This method does not navigate;
        // moving on happens later in the callbacks.
        loginPresenter.loginClientCredentials(ResourceUtils.getString2(R.string.partnerid));
    }

    protected void jumpToSignUp2() {
        Log.d("LandingCNActivityFragme", "jumpToSignUp() called");
        Intent intent = new Intent(getActivity(), SignupActivity.class);
        // Request code 1 is shared with jumpToLogin2; onActivityResult handles both the same way.
        startActivityForResult(intent, 1);
    }

    protected void jumpToLogin2() {
        Log.d("LandingCNActivityFragme", "jumpToLogin() called");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 1);
    }

    public void checkTerm2() {
        Log.d("LandingCNActivityFragme", "checkTerm() called");
        Intent intent = new Intent( Intent.ACTION_VIEW , Uri.parse(getString(R.string.terms_url) ));
        // Guards against starting ACTION_VIEW when no app can open the URL, which would otherwise
        // throw ActivityNotFoundException.
        if( intent.resolveActivity(getActivity().getPackageManager()) != null){
            startActivity(intent);
        }
    }

    public void checkPrivacy2() {
        Log.d("LandingCNActivityFragme", "checkPrivacy() called");
        Intent intent = new Intent( Intent.ACTION_VIEW , Uri.parse(getString(R.string.privacy_url) ));
        if( intent.resolveActivity(getActivity().getPackageManager()) != null){
            startActivity(intent);
        }
    }

    private void updateFilterData2() {
        Log.d("LandingCNActivityFragme", "updateFilterData() called");
        Intent intent = new Intent(getActivity(), UpdateFilterService.class);
        getActivity().startService(intent);
    }

    protected void jumpToMainActivity2() {
        Log.d("LandingCNActivityFragme", "jumpToMainActivity() called");
        // getActivity() returns null once the fragment is detached; the catch keeps a late
        // callback from crashing the app.
        try {
            getActivity().setResult(Activity.RESULT_OK);
            // Without the "JumpToMain" extra the activity only finishes, returning RESULT_OK to
            // whoever launched it.
            if (jumpToMain)
                ActivityNavigator.getInstance().getNavigator().navigate(
                        new WeakReference<Context>(getActivity()), "LandingActivity", "MainActivity");
            getActivity().finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("LandingCNActivityFragme", "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Saved permissions are rechecked for request 1 before the result-code test, so this
        // happens even when sign-up or login was cancelled.
        if (requestCode == 1)
            PermissionManager.getInstance().checkSavedPermissions(getActivity());

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                getActivity().setResult(Activity.RESULT_OK);
                jumpToMainActivity2();
                break;
            // For request code 20002 with RESULT_OK, the last login attempt is repeated through
            // loginHelper.
            case 20002:
                loginHelper.retryLogin();
                break;
        }
    }

    @Override
    public void onLoginSuccess2(LoginResponse token) {
        Log.d("LandingCNActivityFragme", "gotPublicToken() called with: token = [" + token + "]");
        // The token is saved before navigating so the next screen can read it.
        TokenManager.saveToken(token);
        jumpToMainActivity2();
    }


    @Override
    public void onLoginFailure(LoginResponse token) {
        Log.d("LandingCNActivityFragme", "gotNewUserToken() called with: token = [" + token + "]");
    }

    @Override
    public void onUserReceived(User user) {
        Log.d("LandingCNActivityFragme", "onLoginSuccess() called with: user = [" + user + "]");
        updateFilterData2();
        // Stores whether free credits are valid under "ShowMarketDot" in the "Notification_Dot"
        // prefs; apply writes asynchronously, before the screen closes.
        prefsEditor.putBoolean("ShowMarketDot", user.freeCreditsValid);
        prefsEditor.apply();
        jumpToMainActivity2();
    }

    @Override
    public void onCredentialsRequired(String socialType, String account, String nickname, String password, String icon) {
        Log.d("LandingCNActivityFragme", "onNeedRegister() called with: username = [" + socialType + "], displayName = [" + account + "], picture = [" + nickname + "], emails = [" + password + "]");
        // The supplied account details are not used; the helper simply repeats its last login.
        loginHelper.retryLogin();
    }

    @Override
    public void onLoginError(Response errorResponse) {
        ToastUtils.showLongToastRes(R.string.something_wrong_try_again_later);
        Log.d("LandingCNActivityFragme", "onFailed() called with: response = [" + errorResponse + "]");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateLanding event) {
        getActivity().setResult(Activity.RESULT_OK);
        jumpToMainActivity2();
    }
}
