/*
 * Drives the settings screen: it binds views, wires the switches and rows, and sends clicks on to
 * other screens, an email app or web pages. Two presenters share the work. The
 * UserSettingPresenter loads and saves the user's preferences and reports back through the
 * UserPreferenceView callbacks such as showPreference. The TabPresenter takes numeric item codes
 * from the click handlers and answers through showTab, showTabTitle, openIntent and showEmpty.
 * Local flags such as cook assist and the chosen voice live in shared preferences, and onCreate's
 * setup needs the views bound in initContentView to exist first.
 */
package com.dorrara.dorrara.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.dorrara.core.bean.user.NotificationSetting;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.bean.user.UserPreference;
import com.dorrara.core.manager.DefaultDataManager;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.UserSettingPresenter;
import com.dorrara.core.mvp.view.UserPreferenceView;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.profile.tab.TabPresenter;
import com.dorrara.dorrara.profile.tab.TabView;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.view.adapter.DialogHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

import java.lang.ref.WeakReference;

public class SettingActivity extends BaseBottomNavActivity implements UserPreferenceView, TabView {
    @BindView(R.id.rlAutoCook)
    RelativeLayout rlAutoCookContainer;
    @BindView(R.id.switchControl)
    SwitchCompat switchControl;
    @BindView(R.id.rlPurchase)
    RelativeLayout rlPurchaseContainer;
    @BindView(R.id.sc_purchase)
    SwitchCompat scPurchase;
    @BindView(R.id.twitterFollow)
    RelativeLayout twitterFollow;
    @BindView(R.id.pinFollow)
    RelativeLayout pinFollow;
    @BindView(R.id.linkInFollow)
    RelativeLayout linkInFollow;
    @BindView(R.id.twitterFollowDivider)
    View twitterFollowDivider;
    @BindView(R.id.pinFollowDivider)
    View pinFollowDivider;
    @BindView(R.id.linkInFollowDivider)
    View linkInFollowDivider;
    @BindView(R.id.changePwd)
    TextView changePwd;
    @BindView(R.id.changePwdDivider)
    View changePwdDivider;
    @BindView(R.id.viewAboutPartner)
    View viewAboutPartner;
    @BindView(R.id.twitterIcon)
    ImageView twitterIcon;
    @BindView(R.id.pinIcon)
    ImageView pinIcon;
    @BindView(R.id.linkInIcon)
    ImageView linkInIcon;
    @BindView(R.id.switchNotification)
    SwitchCompat scNotification;
    @BindView(R.id.insIcon)
    ImageView insIcon;
    @BindView(R.id.fbLikeIcon)
    ImageView fbLikeIcon;
    @BindView(R.id.versionText)
    TextView versionText;

    @BindView(R.id.rl_setting_follow_wechat)
    RelativeLayout rlSettingFollowWechat;
    @BindView(R.id.view_setting_follow_wechat_divider)
    View viewSettingFollowWechatDivider;
    @BindView(R.id.rl_setting_follow_weibo)
    RelativeLayout rlSettingFollowWeibo;
    @BindView(R.id.view_setting_follow_weibo_divider)
    View viewSettingFollowWeiboDivider;
    @BindView(R.id.rl_setting_follow_zhihu)
    RelativeLayout rlSettingFollowZhihu;
    @BindView(R.id.view_setting_follow_zhihu_divider)
    View viewSettingFollowZhihuDivider;
    @BindView(R.id.tv_setting_share_side)
    TypefaceText tvSettingShareSide;
    @BindView(R.id.view_setting_share_side_divider)
    View viewSettingShareSideDivider;
    @BindView(R.id.tv_setting_market_grade)
    TypefaceText tvSettingMarketGrade;
    @BindView(R.id.view_setting_market_grade_divider)
    View viewSettingMarketGradeDivider;

    /**
     * Loads and updates the user's preferences. It is created in onCreate, recreated lazily by
     * onSwitchChanged if null, and its work is disposed in onStop.
     */
    protected UserSettingPresenter settingsHandler;
    /**
     * Receives the item codes sent by the click handlers (3, 4, 6, 7, 8, 9, 13) and calls back
     * into the TabView methods of this activity.
     */
    protected TabPresenter presenter;
    /**
     * Last non-empty voice received in showPreference, which is also written to shared preferences
     * through saveVoice.
     */
    protected String voice;

    /**
     * Syncs the switch with the stored flag and writes that same value back through
     * setCookAssistOn, so the flag read from DefaultDataManager is kept in PreferenceHelper as
     * well.
     */
    private void initCookAssistSwitch() {
        switchControl.setTrackResource(R.drawable.selector_switch_track);
        final boolean on = DefaultDataManager.isCookAssistEnabled(getApplicationContext());
        switchControl.setChecked(on);
        setCookAssistOn(on);
    }

    /**
     * Changes the switch only when its current state disagrees with the stored recommendation
     * flag, so an already matching switch is left alone.
     */
    protected void initNotificationSwitch() {
        scNotification.setTrackResource(R.drawable.selector_switch_track);
        boolean isRecommendationEnabled = PreferenceHelper.isRecommendationEnabled(this);
        if (scNotification.isChecked() != isRecommendationEnabled) {
            setNotificationChecked(isRecommendationEnabled);
        }
    }

    /**
     * Protected so that showPreference and initNotificationSwitch share one place that sets the
     * notification switch.
     */
    protected void setNotificationChecked(boolean isChecked){
        scNotification.setChecked(isChecked);
    }

    @Override
    protected void onStop() {
        // settingsHandler can be null if onStop runs before initSettingsHandler, so the null check
        // guards the dispose.
        if (settingsHandler != null) {
            settingsHandler.disposeAll();
        }
        super.onStop();
    }

    @Override
    protected void initContentView() {
        // The layout must be set and bound here, because every @BindView field used by onCreate's
        // setup steps comes from this binding.
        DataBindingUtil.setContentView(this, R.layout.activity_setting);
        ButterKnife.bind(this);
        sourceActivityName = "SettingActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        highlightProfileButton();
        // The presenter is keyed to the logged-in user's id. setEditing is given the partner
        // check, and enterEditMode and exitEditMode are the only shown methods that call
        // setupChangePwd and showVersion.
        presenter = new TabPresenter(LoginHelper.getCurrentUserId(), this);
        presenter.setEditing(CommonUtils.isOtherPartner());

        initSettingsHandler();

        setupSocialVisibility();
        // The cook-assist and plus switches are only set up when their boolean resources are true.
        // setupSocialVisibility uses the same flags to show their rows.
        if (ResourceUtils.getBoolean2(R.bool.show_cook_assist)) {
            initCookAssistSwitch();
        }
        initNotificationSwitch();

        if (ResourceUtils.getBoolean2(R.bool.show_plus)) {
            scPurchase.setTrackResource(R.drawable.selector_switch_track);
        }

    }

    @OnCheckedChanged
    public void onSwitchChanged(CompoundButton button, boolean isChecked) {
        // Creates a presenter lazily in case this callback fires while settingsHandler is still
        // null, such as during early view setup.
        if (settingsHandler == null) {
            settingsHandler = new UserSettingPresenter(this);
        }

        // Dispatches by the id of the switch that changed. Any other id falls through and does
        // nothing.
        switch (button.getId()) {
            case R.id.switchNotification:
                settingsHandler.updateNotification2(this, isChecked);
                break;
            case R.id.sc_purchase:
                settingsHandler.updateShowOnlyUnlocked(this, isChecked);
                break;

        }

    }

    @OnCheckedChanged
    public void onCookAssistChanged(final CompoundButton button, boolean isChecked) {
        // Turning on needs notifications to be enabled. If they are not, a dialog is shown and
        // both the stored flag and the switch are forced back to off before returning.
        if (isChecked) {
            if (!DefaultDataManager.isNotificationEnabled(getApplicationContext())) {
                DialogHelper.showTurnOnAutoCookDialog(this, new DialogHelper.ActionCallback() {
                    @Override
                    public void onConfirm() {
                        Logger.d((Object) "showRequestNotificationDialog -- > request notification permission");
                    }
                });
                setCookAssistOn(false);
                switchControl.setChecked(false);
                return;
            }
            setCookAssistOn(true);
        }
        else {
            // Turning off asks for confirmation. Confirm stores off, while cancel restores both
            // the stored flag and the switch to on, so the two stay consistent.
            DialogHelper.showTurnOffAutoCookDialog(SettingActivity.this, new DialogHelper.ActionCallback() {
                @Override
                public void onConfirm() {
                    setCookAssistOn(false);
                }

                @Override
                public void onCancel() {
                    setCookAssistOn(true);
                    switchControl.setChecked(true);
                }
            });
        }
    }

    /**
     * Only persists the flag. Callers are responsible for keeping switchControl in step with it.
     */
    public void setCookAssistOn(boolean on) {
        Log.d("setCookAssistOn", "setCookAssistOn : " + on);
        PreferenceHelper.setCookAssistEnabled(getApplicationContext(), on);
    }

    protected void initSettingsHandler() {
        settingsHandler = new UserSettingPresenter(this);
        settingsHandler.loadPreferences();
    }

    /**
     * Hides the three global follow rows and their dividers, then decides whether the local
     * follow/share/rate rows are shown.
     */
    protected void setupSocialVisibility() {
        // hide other social followers
        if ("sidechefcn".equals("sidechefcn")) {
            // Cn specific
            twitterFollow.setVisibility(View.GONE);
            twitterFollowDivider.setVisibility(View.GONE);

            pinFollow.setVisibility(View.GONE);
            pinFollowDivider.setVisibility(View.GONE);

            linkInFollow.setVisibility(View.GONE);
            linkInFollowDivider.setVisibility(View.GONE);

            setFollowSectionVisibility(View.VISIBLE);

        } else {
            setFollowSectionVisibility(View.GONE);
        }

        // The cook-assist and purchase rows are only made visible here. When their flags are false
        // this method leaves their visibility as the layout defines it.
        if (ResourceUtils.getBoolean2(R.bool.show_cook_assist)) {
            rlAutoCookContainer.setVisibility(View.VISIBLE);
        }

        if (ResourceUtils.getBoolean2(R.bool.show_plus)) {
            rlPurchaseContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Applies one visibility value to every follow, share and rate row together with its divider,
     * so rows and dividers never get out of step.
     */
    private void setFollowSectionVisibility(int visibility) {
        rlSettingFollowWechat.setVisibility(visibility);
        viewSettingFollowWechatDivider.setVisibility(visibility);
        rlSettingFollowWeibo.setVisibility(visibility);
        viewSettingFollowWeiboDivider.setVisibility(visibility);
        rlSettingFollowZhihu.setVisibility(visibility);
        viewSettingFollowZhihuDivider.setVisibility(visibility);
        tvSettingShareSide.setVisibility(visibility);
        viewSettingShareSideDivider.setVisibility(visibility);
        tvSettingMarketGrade.setVisibility(visibility);
        viewSettingMarketGradeDivider.setVisibility(visibility);
    }

    /**
     * Builds a chooser for a mailto intent addressed to the contact address. The body joins
     * content1, the version and content2, then three blank lines, a dashed separator and labeled
     * lines for the app version, device brand and model, and the Android release.
     */
    public static Intent createContactEmailIntent(Context context) {
        String emailDefault = ResourceUtils.getString3(context, R.string.contact_email_address);
        String subject = CommonUtils.formatWithAppName(context, R.string.contact_email_subject);

        String content1Format = ResourceUtils.getString3(context, R.string.contact_email_content_1);
        String appName = ResourceUtils.getAppName(context);
        // The format string gets the app name for both of its first two placeholders. For example,
        // "%s ... %s" with app name A gives "A ... A".
        String content1 = String.format(content1Format, appName, appName);
        String content2 = ResourceUtils.getString3(context, R.string.contact_email_content_2);
        String version = CommonUtils.getAppVersionName();
        String appVersion = context.getString(R.string.app_version);
        String appVersionDisplayName = CommonUtils.getAppVersionName();
        String phoneModel = context.getString(R.string.phone_model);
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String osVersion = context.getString(R.string.os_version);
        String androidVersion = Build.VERSION.RELEASE;

        // ACTION_SENDTO with a mailto URI limits the handlers offered in the chooser to apps that
        // accept mailto links. The chooser title is the email address itself.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailDefault, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content1 + " " + version + " " + content2 + "\r\n\r\n\r\n" +
                "----------------------\r\n"+
                appVersion + appVersionDisplayName + "\r\n" +
                phoneModel + brand + " " + model + "\r\n" +
                osVersion + androidVersion);
        return Intent.createChooser(intent, emailDefault);
    }

    /**
     * The change-password row and its divider are shown, with a click listener that opens
     * ChangePwdActivity, only for email accounts. Otherwise both are hidden.
     */
    protected void setupChangePwd() {
        if (isEmailAccount()) {
            changePwdDivider.setVisibility(View.VISIBLE);
            changePwd.setVisibility(View.VISIBLE);
            changePwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(SettingActivity.this), "SettingActivity", "ChangePwdActivity");
                }
            });
        } else {
            changePwdDivider.setVisibility(View.GONE);
            changePwd.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the cached user under the value from getLoginType. A missing user yields an empty
     * type and therefore false. The comparison ignores case, so "Email" also counts.
     */
    public Boolean isEmailAccount() {
        int currentLoginUserId = TokenManager.getLoginType();
        User user = UserCache.getInstance().getUser(currentLoginUserId);
        String type = user != null ? user.userType : "";
        return "email".equalsIgnoreCase(type);
    }

    // Item codes handled in showTab: 3 change password, 4 measurement units, 6 voice
    @OnClick
    public void onAccountClicked(View view) {
        switch (view.getId()) {
            case R.id.voice:
                presenter.handleAction(6);
                break;
            case R.id.measureUnits:
                presenter.handleAction(4);
                break;
            case R.id.changePwd:
                presenter.handleAction(3);
        }
    }

    @OnClick
    protected void onSupportClicked(View view) {
        switch (view.getId()) {
            case R.id.emailUs:
                // Uses the application context rather than this activity to build the intent, so
                // the intent holds no reference to the activity.
                presenter.handleIntent(8,
                        createContactEmailIntent(AppContext.getInstance().getContext()));
                break;
            default:
                presenter.handleIntent(7, null);

        }
    }

    /**
     * Fills the share icons for the follow rows from drawable resources. It is called from both
     * edit-mode callbacks.
     */
    protected void loadShareIcons() {
        ImageLoader.getInstance().displayResource(R.drawable.icon_share_facebook, fbLikeIcon);
        ImageLoader.getInstance().displayResource(R.drawable.icon_share_instagram, insIcon);
        ImageLoader.getInstance().displayResource(R.drawable.icon_share_twitter, twitterIcon);
        ImageLoader.getInstance().displayResource(R.drawable.icon_share_linkedin, linkInIcon);
        ImageLoader.getInstance().displayResource(R.drawable.icon_share_pinterest, pinIcon);
    }

    /**
     * Shows the partner block and fills its icons and title. Its views are looked up with
     * findViewById because they are not bound fields.
     */
    protected void loadPartnerIcons() {
        viewAboutPartner.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayResource(R.drawable.icon_share_facebook, (ImageView) findViewById(R.id.fb_p_LikeIcon));
        ImageLoader.getInstance().displayResource(R.drawable.icon_share_instagram, (ImageView) findViewById(R.id.ins_p_Icon));
        ImageLoader.getInstance().displayResource(R.drawable.icon_share_pinterest, (ImageView) findViewById(R.id.pin_p_Icon));
        ImageLoader.getInstance().displayResource(R.drawable.icon_share_twitter, (ImageView) findViewById(R.id.twitter_p_Icon));
        ((TextView)findViewById(R.id.about)).setText(R.string.about);
    }

    @OnClick
    public void onLogOut(View view) {
        AnalyticsTracker.getInstance().trackProfileSettingsLogout();
        presenter.resetView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsTracker.getInstance().trackProfileSettingsBack();
        finish();
    }

    @Override
    public void showEmpty() {
        // Clears the login first, then navigates to the landing screen with the extra true flag
        // passed to navigate.
        LoginHelper.logout();
        ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), "SettingActivity", "LandingActivity", true);
    }

    @OnClick
    public void onPartnerAboutClicked(View view) {
        // The URL stays empty if the clicked id matches no partner link, and it is still passed on
        // with code 9.
        String url = "";
        switch (view.getId()) {
            case R.id.fb_p_Like:
                url = ResourceUtils.getString2(R.string.link_partner_facebook);
                break;
            case R.id.ins_p_Follow:
                url = ResourceUtils.getString2(R.string.link_partner_instagram);
                break;
            case R.id.twitter_p_Follow:
                url = ResourceUtils.getString2(R.string.link_partner_twitter);
                break;
            case R.id.pin_p_Follow:
                url = ResourceUtils.getString2(R.string.link_partner_pinterest);
                break;
        }
        presenter.handleText(9, url);
    }

    @OnClick
    public void follow(View view) {
        // Each case picks a link resource, and terms and privacy also record an analytics event.
        // An unmatched id sends an empty URL with code 13, which showTabTitle opens in the web
        // screen.
        String url = "";
        switch (view.getId()) {
            case R.id.fbLike:
                url = ResourceUtils.getString2(R.string.link_facebook_like);
                break;
            case R.id.insFollow:
                url = ResourceUtils.getString2(R.string.link_instagram_follow);
                break;
            case R.id.twitterFollow:
                url = ResourceUtils.getString2(R.string.link_twitter_follow);
                break;
            case R.id.pinFollow:
                url = ResourceUtils.getString2(R.string.link_pinterest_follow);
                break;
            case R.id.linkInFollow:
                url = ResourceUtils.getString2(R.string.link_linkin_follow);
                break;
            case R.id.terms:
                AnalyticsTracker.getInstance().trackProfileSettingsTerms();
                url = ResourceUtils.getString2(R.string.link_terms);
                break;
            case R.id.privacy:
                AnalyticsTracker.getInstance().trackProfileSettingsPrivacy();
                url = ResourceUtils.getString2(R.string.link_privacy);
                break;
        }

        presenter.handleText(13, url);
    }

    @OnClick
    public void onZhClicked(View view) {
        String url = "";
        switch (view.getId()) {
            case R.id.rl_setting_follow_wechat:
                openWechatFollow();
                return;
            case R.id.rl_setting_follow_weibo:
                url = ResourceUtils.getString2(R.string.weibo_url);
                break;
            case R.id.rl_setting_follow_zhihu:
                url = ResourceUtils.getString2(R.string.zhihu_url);
                break;
            case R.id.tv_setting_share_side:
                startActivity(new Intent(this, ShareSideActivity.class));
                return;
            case R.id.tv_setting_market_grade:
                ActivityJumpManager.rateApp(this);
                return;
        }

        presenter.handleText(13, url);
    }

    private void openWechatFollow() {
        Intent intent = new Intent(this, FollowWechatActivity.class);
        startActivity(intent);
    }

    /**
     * Reads "voice" from the settings preferences. When it is empty, it picks a default name,
     * stores it with apply() so later reads find it, and returns it. The result is never empty.
     */
    public static String getSavedVoice() {
        SharedPreferences sharedPreferences = PreferenceHelper.getSettingsPreferences(AppContext.getInstance().getContext());
        String v = sharedPreferences.getString("voice", "");
        if (CommonUtils.isEmptyString(v)) {
            if ("sidechefcn".equals("sidechefcn")) {
                v = "xiaoyun";
            } else {
                v = "Joanna";
            }
            sharedPreferences.edit().putString("voice", v).apply();
        }
        return v;
    }

    private void showVersion() {
        String versionName = CommonUtils.getVersionDisplayName();
        versionText.setText(versionName);
    }

    @Override
    public void clearEditState() {
    }

    @Override
    public void enterEditMode() {
        // In edit mode the voice row and its divider are hidden and the partner block is shown
        // through loadPartnerIcons, on top of the shared steps that exitEditMode also runs.
        View v = findViewById(R.id.voice);
        v.setVisibility(View.GONE);
        v = findViewById(R.id.voiceDivider);
        v.setVisibility(View.GONE);
        loadPartnerIcons();
        loadShareIcons();
        setupChangePwd();
        showVersion();

    }

    @Override
    public void exitEditMode() {
        viewAboutPartner.setVisibility(View.GONE);
        loadShareIcons();
        setupChangePwd();
        showVersion();
    }

    @Override
    public void showTab(int item) {
        switch (item) {
            case 3:
                AnalyticsTracker.getInstance().trackProfileSettingsChangePassword();
                ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), "SettingActivity", "ChangePwdActivity");
                break;
            case 6:
                AnalyticsTracker.getInstance().trackProfileSettingsVoice(getSavedVoice());
                Intent intent = new Intent(this, SettingVoiceActivity.class);
                startActivity(intent);
                break;
            case 4:
                AnalyticsTracker.getInstance().trackProfileSettingsUnits();
                Intent intent2 = new Intent(this, SettingUnitActivity.class);
                startActivity(intent2);
                break;
            case 7:
                AnalyticsTracker.getInstance().trackProfileSettingsHelpCenter();
                ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), "SettingActivity", "MainTutorialActivity");
                break;
            default:
                break;
        }
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showTabTitle(int item, String title) {
        switch (item) {
            case 13:
            case 9:
                ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), "SettingActivity", "website", title);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores empty values, so a blank voice never overwrites a stored one. It writes the same
     * "voice" key that getSavedVoice reads.
     */
    public static void saveVoice(String voice) {
        SharedPreferences sharedPreferences = PreferenceHelper.getPreferences(AppContext.getInstance().getContext(), "setting");
        if (!CommonUtils.isEmptyString(voice)) {
            sharedPreferences.edit().putString("voice", voice).apply();
        }
    }

    @Override
    public void showPreference(UserPreference pref) {
        // A null preference is ignored entirely. Otherwise each part is applied only when present,
        // and the whole object is then stored as JSON.
        if (pref != null) {
            NotificationSetting setting = pref.getNotificationSetting();
            if (setting != null) {
                setNotificationChecked(setting.isRecommendation());
            }
            if (!CommonUtils.isEmptyString(pref.getVoice())) {
                voice = pref.getVoice();
                saveVoice(voice);
            }
            if (ResourceUtils.getBoolean2(R.bool.show_plus)) {
                // Only a true server flag touches the switch, setting it unchecked. A false flag
                // leaves scPurchase as it was.
                boolean showOnlyUnlocked = pref.isShowOnlyUnlocked();
                LogManager.getInstance().logInfo("[SettingActivity] [gotSetting] [howOnlyUnlocked server: " + showOnlyUnlocked + " ] [local : " + true +" ]");
                if (showOnlyUnlocked == true) {
                    scPurchase.setChecked(false);
                }
            }
            // The stored JSON is written after the UI updates, and only when pref is non-null.
            PreferenceHelper.saveUserPreference(SettingActivity.this, new Gson().toJson(pref));

        }
    }

    @Override
    public void showPreferenceError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void showArticlesEmpty() {
        // Only logs a success message. No UI change is made here.
        LogManager.getInstance().logInfo("[SettingActivity] update Setting Success!");
    }
    @Override
    public void hidePreferenceLoading() {
        // Shows the fail-to-update toast rather than hiding any loading view.
        ToastUtils.showLongToastRes(R.string.fail_to_update);
    }

    @Override
    protected String getScreenName() {
        // Screen name used by the base activity for this screen.
        return "setting";
    }
}
