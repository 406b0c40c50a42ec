/*
 * Shows one user's profile screen. It reads the user id from the launching intent and builds a
 * FollowPresenter for that id, which loads the user and calls back into the show methods here.
 * showUser and showProfile decide which tabs exist from the user's counts and keep them in a
 * sparse array keyed by tab ID. Checking a radio tab dispatches that ID to the presenter, and the
 * show methods swap the matching fragment into the container. Follow state and follower counts
 * live in UserCache and are toggled there. Broadcast-driven and EventBus-driven updates are only
 * received between onResume and onPause or onDestroy.
 */
package com.dorrara.dorrara.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.notification.Newsfeed;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.event.UpdateProfileEvent;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.NewsfeedPresenter;
import com.dorrara.core.mvp.view.NewsfeedView;
import com.dorrara.core.mvp.view.SimpleView;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.ProfileFragmentBinding;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.profile.follow.FollowContract;
import com.dorrara.dorrara.profile.follow.FollowPresenter;
import com.dorrara.dorrara.profile.fragment.BundleFragment;
import com.dorrara.dorrara.profile.fragment.CookbookFragment;
import com.dorrara.dorrara.profile.fragment.LikeFragment;
import com.dorrara.dorrara.profile.fragment.PremiumFragment;
import com.dorrara.dorrara.profile.fragment.PublishedFragment;
import com.dorrara.dorrara.recipe.BaseFragment;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.PreferenceUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.ObserveScrollView;
import com.dorrara.dorrara.view.adapter.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivity extends BaseBottomNavActivity implements NewsfeedView, SimpleView, FollowContract.FollowView {


    /**
     * Each of these fields holds the most recent fragment instance created for its tab. A new
     * instance replaces the old one every time the tab is shown.
     */
    CookbookFragment cookbookFragment;
    PublishedFragment publishedFragment;
    PremiumFragment premiumFragment;
    LikeFragment likeFragment;
    BundleFragment bundleFragment;
    @BindView(R.id.ob_header_container)
    ObserveScrollView headerContainer;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.tv_title_user_name)
    TextView tvTitleUserName;
    @BindView(R.id.tv_own_profile_edit)
    View editContainer;
    @BindView(R.id.profile_follower_count)
    View followerCount;
    @BindView(R.id.profile_following_count)
    View followingCount;
    @BindView(R.id.edit_profile)
    TextView tvEditProfile;
    @BindView(R.id.setting_button)
    View settingButton;
    @BindView(R.id.tv_persionalization)
    View tvPersonalization;
    @BindView(R.id.tv_edit_credit)
    View tvEditCredit;
    @BindView(R.id.rl_profile_bottom_bar)
    View rlBottomBar;
    @BindView(R.id.rg_profile_tags)
    RadioGroup rgProfileTags;
    @BindView(R.id.rb_profile_tag_cookbook)
    RadioButton rbCookbook;
    @BindView(R.id.rb_profile_tag_like)
    RadioButton rbLike;
    @BindView(R.id.rb_profile_tag_publish)
    RadioButton rbPublish;
    @BindView(R.id.rb_profile_tag_recipe)
    RadioButton rbRecipe;
    @BindView(R.id.rb_profile_tag_bundle)
    RadioButton rbBundle;
    @BindView(R.id.iv_notification)
    View ivProfileNotification;
    @BindView(R.id.iv_dot_red)
    View ivProfileNotificationBadge;
    /**
     * Data-binding handle for the layout. updateHeader pushes the loaded User into it.
     */
    ProfileFragmentBinding profileBinding;
    /**
     * Id of the profile being shown. A value of 0 from the intent makes readIntent finish the
     * activity.
     */
    private int userId;
    /**
     * Tab ID that was last selected, or -1 before any tab is chosen. With -1, selectTab falls back
     * to the lowest registered tab.
     */
    private int selectedTab = -1;
    /**
     * Keys are tab IDs 1 to 5. A key is present only while that tab should be visible: 1 is
     * published, 2 bundle, 3 recipe, 4 cookbook and 5 like.
     */
    private SparseArray<RadioButton> tabButtons = new SparseArray<>(5);
    /**
     * Created anew in readIntent for the current userId. Every other caller relies on readIntent
     * having run first.
     */
    private FollowPresenter profilePresenter;
    /**
     * Listens for local "UPDATE_ITEM_CLICKED" broadcasts. It is only registered while the activity
     * is resumed.
     */
    private final BroadcastReceiver profileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Intents without extras or without a "type" key are ignored. This means a missing
            // type is never read as the default 0.
            if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("type")) {
                return;
            }
            final int type = intent.getExtras().getInt("type");
            final int id = intent.getExtras().getInt("id");
            final String name = intent.getExtras().getString("name");
            final String coverPicture = intent.getExtras().getString("cover_pic_url");
            // The extras are copied into final locals so the presenter call can run on the UI
            // thread, whichever thread delivered the broadcast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    profilePresenter.dispatchOptionAction(type, id, name, coverPicture);
                }
            });

        }
    };

    @Override
    protected void initContentView() {
        // ButterKnife.bind must follow setContentView so that the annotated view fields resolve
        // against this layout. The view fields used in onCreate depend on this method having run.
        profileBinding = (ProfileFragmentBinding) DataBindingUtil.setContentView(this, R.layout.activity_profiles);
        ButterKnife.bind(this);
        sourceActivityName = "ProfileActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        highlightProfileButton();
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "view");

        // Tab listeners are installed before readIntent. readIntent starts loading the user, and
        // the resulting showUser or showProfile calls may check a tab, which needs the listener in
        // place.
        setupTabs();

        readIntent(getIntent());

        initViews();
        // When the header scroll view reports reaching the bottom, the fragment currently in the
        // container is told through its own onScrollBottom. Any other fragment type is ignored.
        headerContainer.setScrollViewListener(new ObserveScrollView.ScrollViewListener() {
            @Override
            public void onBottomStateChanged(boolean isBottom) {
                Logger.d((Object) ("ProfileActivity onScrollChanged() called with: " + "isBottom = [" + isBottom + "]"));
                if (isBottom) {
                    BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.rl_profile_fragment);
                    if (fragment == null) {
                        return;
                    }
                    if (fragment instanceof CookbookFragment) {
                        ((CookbookFragment) fragment).onScrollBottom();
                    } else if (fragment instanceof LikeFragment) {
                        ((LikeFragment) fragment).onScrollBottom();
                    } else if (fragment instanceof BundleFragment) {
                        ((BundleFragment) fragment).onScrollBottom();
                    } else if (fragment instanceof PremiumFragment) {
                        ((PremiumFragment) fragment).onScrollBottom();
                    } else if (fragment instanceof PublishedFragment) {
                        ((PublishedFragment) fragment).onScrollBottom();
                    }
                }
            }
        });

        // Newsfeed loading only happens when the resource flag enables profile notifications. Its
        // result arrives in showNewsfeeds.
        if (ResourceUtils.getBoolean(R.bool.show_profile_notification)) {
            NewsfeedPresenter presenter = new NewsfeedPresenter(ServiceFactory.createService(RxUserAPI.class), this);
            presenter.loadNewsfeeds(1, 30);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opening the profile clears the bottom-bar dot and its stored flag, so the dot stays
        // hidden on later screens.
        hideView(R.id.bottomProfileDot);
        PreferenceUtils.putBoolean("Notification_Dot", "ShowProfileDot", false);
    }

    private void setupTabs() {
        // Records the tab ID for the checked radio button and asks the presenter to act on it. The
        // numbers match the keys used in tabButtons and in tabButtonFor.
        rgProfileTags.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_profile_tag_publish) {
                    selectedTab = 1;
                    profilePresenter.dispatchAction(1);
                } else if (checkedId == R.id.rb_profile_tag_bundle) {
                    selectedTab = 2;
                    profilePresenter.dispatchAction(2);
                } else if (checkedId == R.id.rb_profile_tag_recipe) {
                    selectedTab = 3;
                    profilePresenter.dispatchAction(3);
                } else if (checkedId == R.id.rb_profile_tag_cookbook) {
                    selectedTab = 4;
                    profilePresenter.dispatchAction(4);
                } else if (checkedId == R.id.rb_profile_tag_like) {
                    selectedTab = 5;
                    profilePresenter.dispatchAction(5);
                }
            }
        });
        // Cookbook (4) is registered up front. updateTabVisibility never adds or removes key 4, so
        // the cookbook tab is always available.
        tabButtons.put(4, rbCookbook);
    }

    private void readIntent(Intent intent) {
        // getExtras() is read directly, so the intent is expected to carry extras, as createIntent
        // provides.
        userId = intent.getExtras().getInt("id");
        if (userId == 0) {
            finish();
            return;
        }
        // Own profile is decided by comparing against the logged-in user id. It controls whether
        // the settings button and bottom bar are shown.
        boolean myProfile = userId == LoginHelper.getCurrentUserId();

        settingButton.setVisibility(myProfile ? View.VISIBLE : View.GONE);
        rlBottomBar.setVisibility(myProfile ? View.VISIBLE : View.GONE);

        // onNewIntent also reaches this method, so a new presenter is built for the new id each
        // time.
        profilePresenter = new FollowPresenter(userId, ServiceFactory.createService(RxUsersAPI.class), this);
        profilePresenter.loadUser(LoginHelper.getCurrentUser(), userId);
    }

    @Override
    public void showLoading() {
        headerContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        headerContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Callback used for the own-profile case. It passes true so that the premium and bundle tabs
     * can be registered.
     */
    @Override
    public void showUser(User user) {
        refreshProfile(true, user);

        updateHeader(user);
        if (tvEditProfile != null) {
            tvEditProfile.setVisibility(View.VISIBLE);
            tvEditProfile.setText(ResourceUtils.getString(R.string.edit_profile));
        }
    }

    /**
     * Order matters here: the tab set is first recomputed, then visibility is applied to all five
     * buttons, and only then is a tab chosen. selectTab checks the buttons' visibility.
     */
    private void refreshProfile(boolean myProfile, User user) {
        updateTabVisibility(myProfile, user);

        updateAllTabs(tabButtons);
        selectTab(selectedTab, tabButtons);
    }


    /**
     * A tab is registered only when its count is positive. Recipe (3) and bundle (2) are kept only
     * for the own profile when isOtherPartner is true, and are removed in every other case. A null
     * user leaves the current set unchanged.
     */
    public void updateTabVisibility(boolean myProfile, User user) {
        if (user == null) return;

        registerTabButton(user.publishedCount, 1, rbPublish);
        registerTabButton(user.likesCount, 5, rbLike);

        if (myProfile && CommonUtils.isOtherPartner()) {
            registerTabButton(user.premiumCount, 3, rbRecipe);
            registerTabButton(user.bundlesCount, 2, rbBundle);
        } else {
            tabButtons.delete(3);
            tabButtons.delete(2);
        }
    }

    /**
     * Visits all five tab IDs, so every button ends either visible (registered) or gone
     * (unregistered).
     */
    public void updateAllTabs(SparseArray<RadioButton> tabButtons) {
        updateTab(1, tabButtons);
        updateTab(4, tabButtons);
        updateTab(3, tabButtons);
        updateTab(2, tabButtons);
        updateTab(5, tabButtons);
    }

    /**
     * A registered button is shown. For an unregistered ID, the fixed button from tabButtonFor is
     * hidden instead.
     */
    public void updateTab(int tabID, SparseArray<RadioButton> tabButtons) {
        RadioButton tabButton = tabButtons.get(tabID);
        if (tabButton != null) {
            tabButton.setVisibility(View.VISIBLE);
        } else {
            tabButton = tabButtonFor(tabID);
            if (tabButton != null) {
                tabButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fixed mapping from tab ID to its radio button. Any ID outside 1 to 5 returns null.
     */
    public RadioButton tabButtonFor(int tabID) {
        if (tabID == 2) return rbBundle;
        else if (tabID == 1) return rbPublish;
        else if (tabID == 3) return rbRecipe;
        else if (tabID == 4) return rbCookbook;
        else if (tabID == 5) return rbLike;
        return null;
    }

    /**
     * Adds the button when the count is positive and removes it when the count is zero or
     * negative. A repeated call with the same state changes nothing.
     */
    public void registerTabButton(int count, int tabID, RadioButton tabButton) {
        if (count > 0) {
            if (tabButtons.get(tabID) == null) {
                tabButtons.put(tabID, tabButton);
            }
        } else if (tabButtons.get(tabID) != null) {
            tabButtons.delete(tabID);
        }
    }

    /**
     * The fallback is the smallest registered key, capped at 4; cookbook is always registered. For
     * example, with keys {1,4,5} the fallback is 1, and with keys {4,5} it is 4. The requested
     * tabID wins only if it is not -1, is registered, and its button is visible.
     */
    public void selectTab(int tabID, SparseArray<RadioButton> tabButtons) {
        int lowestTabID = 4;
        for (int i = 0; i < tabButtons.size(); i++) {
            int key = tabButtons.keyAt(i);
            if (key <= lowestTabID) {
                lowestTabID = key;
            }
        }
        int selectedTabID = lowestTabID;
        if (tabID != -1 && tabButtons.get(tabID) != null && tabButtons.get(tabID).getVisibility() == View.VISIBLE) {
            selectedTabID = tabID;
        }

        RadioButton tabButton = tabButtons.get(selectedTabID);
        if (tabButton == null) {
            tabButton = tabButtonFor(selectedTabID);
        }
        // Checking an unchecked button fires the RadioGroup listener, which records the tab and
        // dispatches it. An already checked button fires no change event, so the tab is recorded
        // and dispatched here directly to still load its content.
        if (tabButton != null) {
            if (!tabButton.isChecked()) {
                tabButton.setChecked(true);
            } else {
                selectedTab = selectedTabID;
                profilePresenter.dispatchAction(selectedTabID);
            }
        }
    }

    private void updateHeader(User user) {
        profileBinding.setUser(user);
        // The notification icon is shown only on the own profile when the flag is set. In that
        // case the title name is hidden. Otherwise the icon and badge are hidden and the name is
        // shown.
        if (ResourceUtils.getBoolean(R.bool.show_profile_notification)) {
            if (userId == LoginHelper.getCurrentUserId()) {
                ivProfileNotification.setVisibility(View.VISIBLE);
                if (tvTitleUserName != null) {
                    tvTitleUserName.setVisibility(View.GONE);
                }
            } else {
                ivProfileNotification.setVisibility(View.GONE);
                ivProfileNotificationBadge.setVisibility(View.GONE);
                if (tvTitleUserName != null) {
                    tvTitleUserName.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ivProfileNotification.setVisibility(View.GONE);
            ivProfileNotificationBadge.setVisibility(View.GONE);
            if (tvTitleUserName != null) {
                tvTitleUserName.setVisibility(View.VISIBLE);
            }
        }
        // The personalization entry is visible only when onboarding is enabled and the profile is
        // the current user's.
        if (ResourceUtils.getBoolean(R.bool.show_OnBoarding) && userId == LoginHelper.getCurrentUserId()) {
            tvPersonalization.setVisibility(View.VISIBLE);
        } else {
            tvPersonalization.setVisibility(View.GONE);
        }
    }

    /**
     * Callback used for another user's profile. It passes false, so the recipe and bundle tabs are
     * dropped.
     */
    @Override
    public void showProfile(User user) {
        refreshProfile(false, user);
        updateHeader(user);
        // For partners with an edit button present, the button is hidden and the follow state is
        // not applied.
        if (CommonUtils.isOtherPartner()) {
            if (tvEditProfile != null) {
                tvEditProfile.setVisibility(View.GONE);
                return;
            }
        }
        // If the user is not in UserCache, the button shows the not-following state.
        User temp = UserCache.getInstance().getUser(userId);
        setFollowing(temp != null ? temp.isFollowing() : false);
    }

    @OnClick(R.id.profile_follower_count)
    public void onFollowerClicked(View widget) {
        // Partners cannot open the follower list. The following list has no such check.
        if (!CommonUtils.isOtherPartner()) {
            profilePresenter.updateStats(17, userId);
        }
    }

    @OnClick(R.id.profile_following_count)
    public void onFollowingClicked(View widget) {
        profilePresenter.updateStats(18, userId);
    }

    private void showFragment(BaseFragment fragment) {
        // State loss is allowed, so a commit that arrives after onSaveInstanceState, for example
        // from a late load callback, does not throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_profile_fragment, fragment).commitAllowingStateLoss();
    }

    /**
     * Each of these show methods builds a fresh fragment with the profile id under "id" and swaps
     * it into the shared container.
     */
    @Override
    public void showDefault() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        bundleFragment = BundleFragment.newInstance(bundle);
        showFragment(bundleFragment);
    }

    @Override
    public void showSettings() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        premiumFragment = PremiumFragment.newInstance(bundle);
        showFragment(premiumFragment);
    }

    @Override
    public void showHome() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        cookbookFragment = CookbookFragment.newInstance(bundle);
        showFragment(cookbookFragment);
    }

    @Override
    public void showJoin() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        likeFragment = LikeFragment.newInstance(bundle);
        showFragment(likeFragment);
    }

    @Override
    public void showMenu() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        publishedFragment = PublishedFragment.newInstance(bundle);
        showFragment(publishedFragment);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance on top, which receives onNewIntent
     * instead of a new instance being created. NEW_TASK lets callers that are not activities start
     * the screen.
     */
    public static Intent createIntent(Context context, int id) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
    }

    @Override
    public void showTab(int type) {
        profilePresenter.loadUser(LoginHelper.getCurrentUser(), type);
    }

    @Override
    public void showTitle(String name) {
        if (name != null && tvTitleUserName != null) {
            tvTitleUserName.setText(name);
        }
    }

    @OnClick(R.id.setting_button)
    public void onSettingClick(View view) {
        profilePresenter.dispatchTextAction(6, null);
    }

    @OnClick(R.id.tv_edit_credit)
    public void onCreditClick(View view) {
        AnalyticsTracker.getInstance().trackMyCreditsClick();
        if (CommonUtils.isOtherPartner()) {
            profilePresenter.dispatchTextAction(9, null);
        }
    }

    @OnClick(R.id.profile_webSite)
    public void onWebSiteClick(View view) {
        // The click target is the website text view, and its current text is passed on as the
        // site.
        TextView textView = (TextView) view;
        profilePresenter.dispatchTextAction(7, textView.getText().toString());
    }

    @OnClick(R.id.edit_profile)
    public void onEditClick(View view) {
        // Logged-out users get the sign-up dialog with request code 10011. Otherwise the button is
        // disabled until setFollowing or onResume enables it again, which blocks repeated toggle
        // taps.
        if (!TokenManager.isLoggedIn()) {
            DialogHelper.showSignUpForResultDialog(this, 10011);
        } else {
            view.setEnabled(false);
            profilePresenter.toggleFollow(LoginHelper.getCurrentUser(), userId);
        }
    }

    @Override
    public void showStatusText(String site) {
        String uri = site;
        if (!uri.contains("http://") && !uri.contains("https://")) {
            uri = "http://" + uri;
        }
        AnalyticsTracker.getInstance().trackProfileWeb(userId);
        ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), "ProfileActivity", "website", uri);
    }

    @Override
    public void showSection(int category) {
        AnalyticsTracker.getInstance().trackProfileSetting(userId);
        ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), "ProfileActivity", "SettingActivity");
    }

    @Override
    public void showOwnProfile(int category) {
        AnalyticsTracker.getInstance().trackProfileEdit(category);
        Intent profileEditIntent = new Intent(this, ProfileEditActivity.class);
        startActivity(profileEditIntent);
    }

    @Override
    public void showDetail(int cookBookId, int count, int IsCustom, String cookBookName) {
        // Cookbook details only open while the cookbook tab (4) is selected. Calls that arrive on
        // other tabs are dropped.
        if (selectedTab == 4) {
            ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), "ProfileActivity", "CookbookActivity", cookBookId, count, IsCustom, cookBookName);
        }
    }

    @Override
    public void showDialog(int category, int id, String picUrl) {
        // Category 10 opens a preview with the cover picture, 12 and 13 open an article, and 11
        // opens a wiki page. Any other category does nothing.
        if (category == 10) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            bundle.putString("referrer", getScreenName());
            bundle.putSerializable("cover_pic_url", picUrl);
            ActivityRouter.create().setExtras(bundle).setTargetClass(PreviewActivity.class).launch(this);
        } else if (category == 12 || category == 13) {
            ActivityRouter.create().setReferrer(getScreenName()).setId(id).setTargetClass(ArticleActivity.class).launch(this);
        } else if (category == 11) {
            ActivityRouter.create().setReferrer(getScreenName()).setId(id).setTargetClass(WikiActivity.class).launch(this);
        }
    }

    @Override
    public void showCreate(int category) {
        ActivityRouter.create().setReferrer(getScreenName()).putBundleInt("type", 1).setTargetClass(CookbookEditActivity.class).launch(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the follow button that onEditClick disabled, in case the screen was left
        // before a response arrived.
        if (tvEditProfile != null) {
            tvEditProfile.setEnabled(true);
        }

        //EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            Logger.d((Object) "EventBus  --> ProfilesActivity -->onResume() ---------------   register()");
            EventBus.getDefault().register(this);
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(profileReceiver, new IntentFilter("UPDATE_ITEM_CLICKED"));
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause so that item updates stop once the activity leaves the
        // foreground.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(profileReceiver);
        super.onPause();
    }

    //EventBus begin
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateProfileEvent event) {
        // Types 1 and 12 ask the presenter to select a tab for this user. Types 2, 3, 4, 5, 10 and
        // 11 recompute the tab set from the cached user. Any other type is ignored.
        if ((event.getType() == 1) || (event.getType() == 12)) {
            profilePresenter.selectTab(userId);
        } else if ((event.getType() == 3) || (event.getType() == 4) || (event.getType() == 2) || (event.getType() == 5) || (event.getType() == 10) || (event.getType() == 11)) {
            int id = userId;
            refreshProfile(id == LoginHelper.getCurrentUserId(), UserCache.getInstance().getUser(id));
        }
    }
    //EventBus end

    @Override
    public void showError() {
        ToastUtils.showLongToastRes(R.string.error_message);
    }

    @Override
    protected void onDestroy() {
        // Cached data for other users is dropped when the screen closes. The current user's entry
        // is kept.
        if (userId != LoginHelper.getCurrentUserId()) {
            UserCache.getInstance().removeUser(userId);
        }
        //EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            Logger.d((Object) "EventBus  --> ProfilesActivity --> onStop() ---------------   unregister()");
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        return "profile";
    }

    @Override
    public void onProfileClick(View button) {
        super.onProfileClick(button);
        // The current user id goes into a new intent under "userID", which is then handed to
        // readIntent.
        Intent intent = new Intent();
        intent.putExtra("userID", LoginHelper.getCurrentUserId());
        readIntent(intent);
    }

    @Override
    public void showStats(int category, int id) {
        Intent profileUsersIntent = new Intent(this, ProfileUsersActivity.class);
        profileUsersIntent.putExtra("id", id);
        // Category 18 opens the following list as type 2, and 17 opens followers as type 1. Any
        // other category opens the list with no type extra.
        if (category == 18) {
            AnalyticsTracker.getInstance().trackProfileFollowing(id);
            profileUsersIntent.putExtra("type", 2);
        } else if (category == 17) {
            AnalyticsTracker.getInstance().trackProfileFollowers(id);
            profileUsersIntent.putExtra("type", 1);
        }
        startActivity(profileUsersIntent);
    }

    @Override
    public void refreshFollower(int id) {
        User user = UserCache.getInstance().getUser(id);
        // Counts are written only when the follow feature flag is on. The follower and following
        // views are cast to TextView for this.
        if (ResourceUtils.getBoolean(R.bool.show_follow)) {
            ((TextView) followerCount).setText(String.valueOf(user.getFollowerCount()));
            ((TextView) followingCount).setText(String.valueOf(user.getFollowingCount()));

        }
        // The cached following flag is flipped in place and mirrored on the button before the
        // cache is refreshed.
        boolean follow = UserCache.getInstance().getUser(userId).following;
        UserCache.getInstance().getUser(userId).following = !follow;
        setFollowing(!follow);
        UserCache.getInstance().refreshUser();
    }

    @Override
    public void showArticlesEmpty() {
    }

    public void showFollowingText(String text) {
        if (tvEditProfile == null) return;
        //noinspection deprecation
        tvEditProfile.setBackground(ResourceUtils.getResources().getDrawable(R.drawable.button_bg_white_blue));
        tvEditProfile.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
        tvEditProfile.setText(text);
    }

    public void showFollowedText(String text) {
        if (tvEditProfile == null) return;
        //noinspection deprecation
        tvEditProfile.setBackground(ResourceUtils.getResources().getDrawable(R.drawable.button_bg_blue));
        tvEditProfile.setTextColor(ResourceUtils.getColor(R.color.white));
        tvEditProfile.setText(text);
    }

    /**
     * The followed style is a blue fill with white text, and the not-following style is a white
     * fill with primary-colored text. The button is always re-enabled at the end.
     */
    public void setFollowing(boolean following) {
        if (following) {
            showFollowedText(ResourceUtils.getString(R.string.following));
            UiUtils.setTextOrHide(tvEditProfile, ResourceUtils.getString(R.string.following));
        } else {
            UiUtils.setTextOrHide(tvEditProfile, ResourceUtils.getString(R.string.follow));
            showFollowingText(ResourceUtils.getString(R.string.follow));
        }
        tvEditProfile.setEnabled(true);
    }

    private void updateFollowState(User user) {
        if (ResourceUtils.getBoolean(R.bool.show_follow)) {
            ((TextView) followerCount).setText(String.valueOf(user.getFollowerCount()));
            ((TextView) followingCount).setText(String.valueOf(user.getFollowingCount()));

        }
        boolean follow = UserCache.getInstance().getUser(userId).following;
        UserCache.getInstance().getUser(userId).following = !follow;
        setFollowing(!follow);
        UserCache.getInstance().refreshUser();
    }

    /**
     * The cached follower count goes up by one before updateFollowState writes the counts and
     * flips the following flag.
     */
    @Override
    public void onSimpleSuccess() {
        User user = UserCache.getInstance().getUser(userId);
        user.followerCount++;
        updateFollowState(user);
    }

    /**
     * The cached follower count goes down by one, then updateFollowState flips the following flag
     * the same way as on success.
     */
    @Override
    public void onSimpleFailure() {
        User user = UserCache.getInstance().getUser(userId);
        user.followerCount--;
        updateFollowState(user);
    }

    @OnClick(R.id.iv_notification)
    public void onViewClicked() {
        // The badge is cleared as the notification screen opens. CLEAR_TOP with SINGLE_TOP reuses
        // that screen if it is already on top.
        setNotificationBadge(false);
        Intent intent = new Intent(this, HomeNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    /**
     * The personalization entry is optional in the layout and has no ButterKnife click binding,
     * so it is wired here.
     */
    private void initViews() {
        if (tvPersonalization != null) {
            tvPersonalization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPersonalizationClick(v);
                }
            });
        }
    }

    public void onPersonalizationClick(View view) {
        ActivityRouter.create().setReferrer(getScreenName()).setTargetClass(OnBoardingActivity.class).launch(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsTracker.getInstance().trackProfileBack(userId);
    }

    @Override
    public void showNewsfeeds(List<Newsfeed> newsfeed) {
        if (newsfeed == null) {
            return;
        }
        // The badge is shown as soon as any unread item is found. An empty or all-read list leaves
        // the badge as it was.
        for (int i = 0; i < newsfeed.size(); i++) {
            if (!newsfeed.get(i).isRead()) {
                setNotificationBadge(true);
                break;
            }
        }
    }

    private void setNotificationBadge(boolean b) {
        if (b) {
            ivProfileNotificationBadge.setVisibility(View.VISIBLE);
        } else {
            ivProfileNotificationBadge.setVisibility(View.GONE);
        }
    }
}
