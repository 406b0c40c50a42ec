/*
 * Base for screens that share a bottom tab bar. onCreate requests an overlaying action bar, lets
 * the subclass set its content through initContentView, shows or hides the optional tabs from
 * boolean resources and prepares the bar's animator; onStart then refreshes the profile dot from
 * preferences. The highlight methods mark the current tab. The click handlers log an analytics
 * event, check login where needed and launch the target screen with transitions switched off. The
 * animator listener keeps the animating flag, so subclasses can tell whether the bar is moving.
 */
package com.dorrara.dorrara.activity.base;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.HomeArticleActivity;
import com.dorrara.dorrara.activity.HomeNotificationActivity;
import com.dorrara.dorrara.activity.MealPlanActivity;
import com.dorrara.dorrara.activity.ProfileActivity;
import com.dorrara.dorrara.activity.SearchActivity;
import com.dorrara.dorrara.activity.SearchReactActivity;
import com.dorrara.dorrara.activity.ShoppingListActivity;
import com.dorrara.dorrara.activity.SingleShoppingListActivity;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.utils.PreferenceUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.view.adapter.TaggedViewFinder;
import com.dorrara.core.router.ActivityRouter;

import java.lang.ref.WeakReference;

/**
 * Base bottom tab bar activity
 * Implements tab specific operations
 */

public abstract class BaseBottomNavActivity extends BaseActivity {

    /**
     * The bar content view whose animator is watched; it is set in setupBottomBarAnimator and
     * stays null until that runs.
     */
    protected View bottomNavContent;
    /**
     * True from the start of an animation on bottomNavContent until it ends or is cancelled.
     */
    protected boolean animating = false;
    protected ViewPropertyAnimator contentAnimator;
    /**
     * Passed to ActivityJumpManager as the source on Home clicks and checked when the shopping
     * list tab is highlighted; nothing here assigns it, so it stays null unless a subclass sets
     * it.
     */
    protected String sourceActivityName;
    protected final int maxId = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initContentView, because Android throws when a window feature is
        // requested after the content has been set.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        initContentView();
        // Runs after initContentView because it looks up the tab views in the content set there.
        updateBottomButtonVisibility();
        setupBottomBarAnimator();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dot is refreshed on every start, so a flag changed on another screen shows when the
        // user comes back.
        refreshBottomBar();
    }

    protected void updateProfileDot() {
        // The dot is shown only when the stored flag is true; if the preference is missing, it
        // defaults to hidden.
        if (PreferenceUtils.getBoolean4("Notification_Dot", "ShowProfileDot", false)) {
            showView(R.id.bottomProfileDot);
        } else {
            hideView(R.id.bottomProfileDot);
        }
    }

    /**
     * Tracks whether the bottom bar is animating
     */
    protected void setupBottomBarAnimator() {
        bottomNavContent = findViewById(R.id.bottomNavBarContent);
        // View.animate() returns the same animator for a view on every call, so the listener set
        // here also sees animations started later through bottomNavContent.animate().
        contentAnimator = bottomNavContent.animate();
        contentAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Bottom Bar Animation
     */
    protected void slideBottomBarIn() {
        // Moves the bar back to its resting offset of 0. This needs setupBottomBarAnimator to have
        // set bottomNavContent, and the shared animator's listener keeps animating up to date
        // during the slide.
        bottomNavContent.animate()
                .translationY(0)
                .setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Hides / shows tabs based on app config
     */
    protected void updateBottomButtonVisibility() {
        // Each optional tab is shown or removed from the layout by its own boolean resource, so
        // resources alone decide which tabs appear.
        if (ResourceUtils.getBoolean(R.bool.show_notification_page)) {
            findViewById(R.id.bottomButtonNotification).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomButtonNotification).setVisibility(View.GONE);
        }

        if (ResourceUtils.getBoolean(R.bool.show_meal_plan_page)) {
            findViewById(R.id.bottomButtonMealPlan).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomButtonMealPlan).setVisibility(View.GONE);
        }

        if (ResourceUtils.getBoolean(R.bool.show_article_page)) {
            findViewById(R.id.bottomButtonArticles).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomButtonArticles).setVisibility(View.GONE);
        }

        if (ResourceUtils.getBoolean(R.bool.show_shopping_list)) {
            findViewById(R.id.bottomButtonSList).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomButtonSList).setVisibility(View.GONE);
        }

        if (ResourceUtils.getBoolean(R.bool.show_single_shopping_list)) {
            findViewById(R.id.bottomButtonSingleSList).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomButtonSingleSList).setVisibility(View.GONE);
        }
    }

    //Title
    public void setTopBarTitle(CharSequence title) {
        ((TextView) (findViewById(R.id.topBarTitle))).setText(title);
    }

    //Button Highlighter
    public void highlightHomeButton() {
        showStats(R.id.bottomButtonHome, R.id.bottomButtonHomeImage);
        showButtonText(R.id.bottomButtonHome, R.id.bottomButtonHomeText);
    }

    public void highlightSearchButton() {
        showStats(R.id.bottomButtonSearch, R.id.bottomButtonSearchImage);
        showButtonText(R.id.bottomButtonSearch, R.id.bottomButtonSearchText);
    }

    protected void highlightShoppingListButton() {
        // For this source screen only, the label switches to uniform auto-sizing within the bounds
        // passed below.
        if (sourceActivityName == "ShoppingListRootActivity") {
            TextView tx = (TextView) findViewById(R.id.bottomButtonSList).findViewById(R.id.bottomButtonSListText);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tx, 1);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tx, 5, 10, 1, 2);
        }
        showStats(R.id.bottomButtonSList, R.id.bottomButtonSListImage);
        showButtonText(R.id.bottomButtonSList, R.id.bottomButtonSListText);
    }

    public void highlightSingleShoppingListButton() {
        showStats(R.id.bottomButtonSingleSList, R.id.bottomButtonSingleSListImage);
        showButtonText(R.id.bottomButtonSingleSList, R.id.bottomButtonSingleSListText);
    }

    public void highlightArticlesButton() {
        showStats(R.id.bottomButtonArticles, R.id.bottomButtonArticlesImage);
        showButtonText(R.id.bottomButtonArticles, R.id.bottomButtonArticlesText);
    }

    public void highlightMealPlanButton() {
        showStats(R.id.bottomButtonMealPlan, R.id.bottomButtonMealPlanImage);
        showButtonText(R.id.bottomButtonMealPlan, R.id.bottomButtonMealPlanText);
    }

    public void highlightNotificationButton() {
        showStats(R.id.bottomButtonNotification, R.id.bottomButtonNotificationImage);
        showButtonText(R.id.bottomButtonNotification, R.id.bottomButtonNotificationText);
    }

    public void highlightProfileButton() {
        showStats(R.id.bottomButtonProfile, R.id.bottomButtonProfileImage);
        showButtonText(R.id.bottomButtonProfile, R.id.bottomButtonProfileText);
    }

    /**
     * Both helpers look the id up in this activity's content, so the id must exist in the current
     * layout.
     */
    public void hideView(int resourceId) {
        findViewById(resourceId).setVisibility(View.GONE);
    }

    public void showView(int resourceId) {
        findViewById(resourceId).setVisibility(View.VISIBLE);
    }

    /**
     * Only the profile dot is refreshed here; the method is public and non-final, so subclasses
     * may override it.
     */
    public void refreshBottomBar() {
        updateProfileDot();
    }

    /**
     * Highlights a tab. Every view inside the container that is tagged with the
     * bottom_nav_highlight_tag string is made visible, and the tab's image is set to selected.
     */
    private void showStats(int containerId, int imageId) {
        View container = findViewById(containerId);
        new TaggedViewFinder() {
            @Override
            protected void onTaggedView(View view) {
                view.setVisibility(View.VISIBLE);
            }
        }.findViewsByTag(((ViewGroup) container), getString(R.string.bottom_nav_highlight_tag));
        findViewById(imageId).setSelected(true);
    }

    /**
     * The search stays inside the tab container, so the same text id elsewhere in the layout is
     * not touched.
     */
    private void showButtonText(int containerId, int textId) {
        View container = findViewById(containerId);
        container.findViewById(textId).setVisibility(View.VISIBLE);
    }

    //Button Leading
    public void onHomeClick(View view) {
        AnalyticsTracker.getInstance().trackNavHome();
        // Home is not launched directly. ActivityJumpManager receives a weak reference to this
        // activity along with the source name and the target "MainActivity".
        ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), this.sourceActivityName, "MainActivity");
        // Called right after a navigation; passing 0 for both animations switches the window
        // transition off. Every navigation in this class does the same.
        this.overridePendingTransition(0,0);
    }

    public void onSearchClick(View view) {
        AnalyticsTracker.getInstance().trackNavSearch();
        // The React-based search replaces the native one when the show_shopping_list flag is on;
        // getBoolean3 takes this activity as context, unlike getBoolean above.
        Class cls = SearchActivity.class;
        if (ResourceUtils.getBoolean3(this, R.bool.show_shopping_list)) {
            cls = SearchReactActivity.class;
        }
        ActivityRouter.create().setReferrer(getScreenName())
                .setTargetClass(cls)
                .launch(this);
        this.overridePendingTransition(0,0);
    }

    public void onShoppingListClick(View view) {
        // Nothing is tracked or launched until the login check passes.
        if (!LoginHelper.checkLoginAndPrompt(this)) return;

        AnalyticsTracker.getInstance().trackShoppingMainAccess();
        Class targetActivityNameParam = ShoppingListActivity.class;
        // With show_single_shopping_list on, SingleShoppingListActivity is opened instead of
        // ShoppingListActivity.
        if (ResourceUtils.getBoolean3(this, R.bool.show_single_shopping_list)) {
            targetActivityNameParam = SingleShoppingListActivity.class;
        }
        ActivityRouter.create()
                .setTargetClass(targetActivityNameParam)
                .launch(this);

        this.overridePendingTransition(0,0);
    }

    public void onMealPlanClick(View view) {
        // Unlike the shopping list, the access event is tracked before the login check, so it is
        // counted even when the user is only prompted to log in.
        AnalyticsTracker.getInstance().trackMealPlanMainAccess();
        if (LoginHelper.checkLoginAndPrompt(this)) {
            // CLEAR_TOP together with SINGLE_TOP brings an existing MealPlanActivity in the task
            // back to the top and closes the screens above it, instead of stacking a new copy.
            ActivityRouter.create().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                             Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .setReferrer(getScreenName())
                    .setTargetClass(MealPlanActivity.class)
                    .launch(this);
            this.overridePendingTransition(0,0);
        }
    }

    public void onNotificationClick(View view) {
        AnalyticsTracker.getInstance().trackNavNotify();
        ActivityRouter.create().setReferrer(getScreenName())
                .setTargetClass(HomeNotificationActivity.class)
                .launch(this);
        this.overridePendingTransition(0,0);
    }

    public void onArticlesClick(View view) {
        AnalyticsTracker.getInstance().trackNavArticles();
        ActivityRouter.create().setTargetClass(HomeArticleActivity.class)
                .launch(this);
        this.overridePendingTransition(0,0);
    }

    public void onProfileClick(View view) {
        // Opens the profile through showArticlesEmpty, which does the login check.
        showArticlesEmpty();
    }

    private void showArticlesEmpty() {
        if (!LoginHelper.checkLoginAndPrompt(this)) return;

        AnalyticsTracker.getInstance().trackNavProfile();
        // The profile opened is the current user's, passed as the id with this screen as referrer.
        ActivityRouter.create().setReferrer(getScreenName())
                .setId(LoginHelper.getCurrentUserId())
                .setTargetClass(ProfileActivity.class)
                .launch(this);
        this.overridePendingTransition(0,0);
    }

    @Override
    public void finish() {
        // Overridden so that closing any tab screen also has no exit animation.
        super.finish();
        this.overridePendingTransition(0,0);
    }

    /**
     * Called from onCreate before any tab view is touched; implementations must set a layout that
     * contains the bottom bar views used here.
     */
    protected abstract void initContentView();


    protected void hideBottomBar() {
        // Removes the whole bar from the layout, whereas slideBottomBarIn only moves
        // bottomNavContent.
        findViewById(R.id.rl_bottom_bar).setVisibility(View.GONE);
    }

}
