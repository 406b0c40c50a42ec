/*
 * Runs the home screen: a paged feed in a RecyclerView, and on phones with chronicles enabled its
 * first row is a ViewPager of chronicle entries that moves one page every 7 seconds while it is
 * untouched and visible. HomeRecipeAdapter requests pages of 30. When the filter popup returns
 * keywords and searchActive is set, it switches to paged search results; Back, the home button and
 * an empty filter return it to the feed. The list adapter creates the pager and its adapter, so
 * the auto-scroll and chronicle-loading methods do nothing until that row exists. onCreate also
 * routes intent extras to search or a recipe preview and schedules startup prompts, and scrolling
 * can show a one-time survey followed by a tutorial tip.
 */
package com.dorrara.dorrara.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.homedata.SearchResponse;
import com.dorrara.core.callback.list.HomeCallback;
import com.dorrara.core.callback.list.SearchCallback;
import com.dorrara.core.facade.RequestFacade;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.core.service.ApiService;
import com.dorrara.core.util.builder.ClickableViewBuilder;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.activity.oven.ConnectOvenRootActivity;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.chronicle.ChronicleFragment;
import com.dorrara.dorrara.chronicle.ChronicleStorage;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.AppDownloadManager;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.common.manager.RateAppManager;
import com.dorrara.dorrara.common.manager.UpgradeManager;
import com.dorrara.dorrara.common.manager.task.UpdatePreferenceService;
import com.dorrara.dorrara.databinding.ElementHomeSrcollRecipeBinding;
import com.dorrara.dorrara.databinding.ElementHomesrcollWikiBinding;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.search.FilterPopup;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.dialog.SurveyDialog;
import com.dorrara.dorrara.view.dialog.TutorialDialog;
import com.dorrara.dorrara.view.parallaxrecycleview.ParallaxImageView;
import com.dorrara.dorrara.view.parallaxrecycleview.ParallaxRecyclerView;
import com.dorrara.dorrara.view.parallaxrecycleview.ParallaxViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseBottomNavActivity {
    private final String TAG = "MainActivity";
    Boolean chronicleLoadingBoxed = false;
    /**
     * Set while a chronicle request is in flight and cleared in its onLoaded callback, so
     * requestMoreChronicles2 never starts a second request before the first one answers.
     */
    boolean chronicleLoading = false;
    private Context context;
    FrameLayout chronicleContainer;
    /**
     * Assigned, together with chronicleAdapter, only when the recipe adapter creates its type-0
     * chronicle row. Until then both are null, and the auto-scroll and chronicle-loading methods
     * return early.
     */
    private ViewPager viewPager;
    @BindView(R.id.recyclerView)
    ParallaxRecyclerView recyclerView;
    @BindView(R.id.iv_top_bar_appliance)
    ImageView applianceIcon;
    @BindView(R.id.srlFresh)
    SwipeRefreshLayout srlFresh;
    @BindView(R.id.stub_main_tutorial)
    ViewStub stubTutorial;
    private ArrayList<String> filterList;
    private LinearLayoutManager linearLayoutManager;  //for mobile
    private StaggeredGridLayoutManager staggeredLayoutManager;  //for tablet devices
    private HomeRecipeAdapter homeAdapter;
    /**
     * filterRunning blocks a second filter popup until the open one reports back. searchActive
     * picks which list, page counter and request the adapter uses. returningFromIntent is set by
     * onNewIntent and refreshHome and cleared by the next reload. chronicleTouched, once set by a
     * touch on the pager, stops auto-scroll from moving it.
     */
    private boolean filterRunning = false, searchActive = false, returningFromIntent = false, chronicleTouched = false;
    /**
     * Holds the child count seen on the previous phone scroll while more than one item is past the
     * top, so the chronicle resume in onScrolled fires only when that count changes to zero.
     */
    private int lastScrollPosition;
    private TutorialDialog tutorialDialog;
    private SurveyDialog surveyDialog;
    private AppDownloadManager chronicleManager;
    private Handler autoScrollHandler;
    private Handler chronicleHandler;
    /**
     * The last non-empty keyword list from the filter popup, reused by swipe refresh to rerun the
     * same search; it is set to null when Back leaves search.
     */
    private ArrayList<String> lastSearchResults;
    private TextView noResultText;
    private ChronicleFragmentAdapter chronicleAdapter;
    /**
     * Set on the first check, so the survey is considered at most once per activity instance.
     */
    private boolean surveyChecked;
    /**
     * Set in onDestroy so the delayed startup runnable can skip showing dialogs on a destroyed
     * activity.
     */
    private boolean destroyed;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_main);
        sourceActivityName = TAG;
        getWindow().setBackgroundDrawable(null);
        // Binds the annotated view fields, so recyclerView, srlFresh, applianceIcon and
        // stubTutorial can be used only after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Kept for the delayed tutorial runnable, which casts it back to Activity to check
        // isFinishing.
        context = this;
        highlightHomeButton();

        // Must be found before setupRecipeElement, because the adapter's constructor calls
        // reloadData, which hides this view straight away.
        noResultText = (TextView) findViewById(R.id.noResultTip);
        // Posting defers the first chronicle request until the view's queued message runs, after
        // onCreate has returned. requestMoreChronicles2 itself returns at once when chronicles are
        // disabled or the device is a tablet.
        noResultText.post(new Runnable() {
            @Override
            public void run() {
                requestMoreChronicles2();
            }
        });

        setupFilterButton();
        setupRecipeElement();

        if (ResourceUtils.getBoolean2(R.bool.show_home_appliance)) {
            applianceIcon.setVisibility(View.VISIBLE);
        } else {
            applianceIcon.setVisibility(View.GONE);
        }
        showSingleShoppingListTutorial();
        // The prompts appear 500 ms later; see showStartupDialog.
        showStartupDialog();

        //Handle Intent Extras
        Bundle mExtra = getIntent().getExtras();
        // Extras drive one-shot navigation. With ACTIVITY_ACTION equal to 10000 the activity opens
        // search or a recipe preview. A missing ACTIVITY_ACTION reads as 0, and nothing happens.
        if (mExtra != null) {
            int actionType = mExtra.getInt("ACTIVITY_ACTION");
            if (actionType == 10000) {

                // With OPEN_SEARCH and an empty or missing query, the autocomplete screen opens.
                // With a query, the keyword is searched directly only when R.bool.sc_cn is true;
                // otherwise the autocomplete screen opens and the query is not passed on.
                if (mExtra.getBoolean("OPEN_SEARCH", false)) {
                    String searchQuery = mExtra.getString("SEARCH_QUERY");
                    if (TextUtils.isEmpty(searchQuery)) {
                        // Open autocomplete search class
                        ActivityRouter.create().setTargetClass(SearchDropDownActivity.class).launch(this);
                    } else {
                        if (getApplication().getResources().getBoolean(R.bool.sc_cn)) {
                            ActivityRouter.create().putBundleString("search_keyword", searchQuery).
                                    putBundleString("title", searchQuery)
                                    .setTargetClass(SearchRecipeActivity.class).launch(this);
                        } else {
                            ActivityRouter.create().setTargetClass(SearchDropDownActivity.class).launch(this);
                        }
                    }
                } else {
                    // Without OPEN_SEARCH the extras name a recipe; a missing RECIPE_ID reaches
                    // the navigator as 0.
                    ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), TAG, "PreviewActivity", mExtra.getInt("RECIPE_ID"));
                }
            }
        }
    }

    @Override
    public void onResume() {
        // A non-empty notification string obtained from SplashActivity is passed to the
        // notification manager on resume, so it is handled once this screen is in front.
        String dataString = SplashActivity.takeNotificationData();
        if (dataString != null && !dataString.isEmpty()) {
            ActivityJumpManager.getInstance().getNotificationManager().handleNotification(this, dataString);
        }
        // Restarts the 7-second chronicle loop that onPause stopped; it returns early while no
        // chronicle row exists.
        scheduleAutoScroll();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen hides the chronicle and tutorial overlays.
        hideTutorialViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelAutoScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        cancelAutoScroll();

        // The download manager exists only if the startup runnable took the upgrade branch. Its
        // receiver was registered there and is unregistered here.
        if (chronicleManager != null) {
            chronicleManager.cancelDownload();
            chronicleManager.unregisterDownloadReceiver();
            chronicleManager = null;
        }
        if (surveyDialog != null && surveyDialog.isShowing())
            surveyDialog.dismiss();
        if (tutorialDialog != null && tutorialDialog.isShowing())
            tutorialDialog.dismiss();
        // cancelAutoScroll already removed the pending message 1, so no scroll runs after the
        // handler is dropped. A later scheduleAutoScroll would build a fresh handler.
        autoScrollHandler = null;
        if (chronicleHandler != null) {
            // Removes the pending 2-second dismiss message for the chronicle tip.
            chronicleHandler.removeMessages(0);
            chronicleHandler = null;
        }
    }


    /**
     * Asks ChronicleStorage for more entries and refreshes the pager when they arrive.
     * chronicleLoading lets only one request run at a time. Auto-scroll is cancelled while the
     * request runs and restarted in onLoaded only when pages remain ahead.
     */
    private void requestMoreChronicles2() {
        // Returns when chronicles are switched off or the device is a tablet; in those cases the
        // list has no chronicle row.
        if (!showArticlesEmpty()) {
            return;
        }

        if (chronicleLoading) {
            return;
        }
        chronicleLoading = true;
        cancelAutoScroll();
        ChronicleStorage.INSTANCE.requestMoreEntries(new ChronicleStorage.LoadCallback() {
            @Override
            public void onLoaded() {
                // The pager and adapter are still null if the chronicle row has not been created;
                // in that case only the loading flag is cleared.
                if (chronicleAdapter != null && viewPager != null) {
                    try {
                        chronicleAdapter.notifyDataSetChanged();
                        viewPager.invalidate();

                        Log.d(TAG, "requestMoreChronicles onReceived : getLoadedCount " + ChronicleStorage.INSTANCE.getLoadedCount() + " rightToLeftPosition = " + chronicleAdapter.getRightToLeftPosition(viewPager.getCurrentItem()));
                    // Auto-scroll restarts only while a loaded entry lies beyond the current one
                    // in right-to-left order. Example: 6 loaded entries and a right-to-left
                    // position of 2 give 5 > 2, so the 7-second loop resumes; at position 5 it
                    // stays stopped.
                    if (ChronicleStorage.INSTANCE.getLoadedCount()-1 > chronicleAdapter.getRightToLeftPosition(viewPager.getCurrentItem())){
                        scheduleAutoScroll();
                    }
                    } catch (Exception e) {
                        // Any exception while refreshing the pager shows a crash toast and sends a
                        // warning log carrying the current user id, instead of being thrown
                        // further.
                        ToastUtils.showToastRes(R.string.crash_message);
                        String msg = "[uid:" + LoginHelper.getCurrentUserId() + "][chronicle_load_failed][MainActivity][requestMoreChronicles()]";
                        ApiService.getInstance().sendLog(msg, "WARING");
                    }
                }
                // Cleared on every callback, even when the pager is absent, so later requests are
                // not blocked.
                chronicleLoading = false;
            }
        });

    }

    /**
     * True when chronicles are enabled and the device is not a tablet. This decides whether
     * position 0 of the home list is the chronicle pager, which shifts every data index by one.
     */
    protected boolean showArticlesEmpty() {
        return ResourceUtils.getBoolean2(R.bool.show_chronicle) && !ResourceUtils.isTablet();
    }

    private void setupFilterButton() {
        final View filterView = findViewById(R.id.filter);
        // With the shopping-list flag on, the filter button is hidden and no listener or filter
        // list is created, so filterList stays null.
        if (ResourceUtils.getBoolean3(AppContext.getInstance().getContext(), R.bool.show_shopping_list)) {
            filterView.setVisibility(View.GONE);
            return;
        }
        filterList = new ArrayList<>();
        // Starts each activity with no saved popup selections.
        FilterPopup.clearSavedSelections();

        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (filterRunning)
                    return;

                // The popup is built from the saved filter setting; when that setting is empty,
                // the click does nothing.
                String defaultFilter = PreferencesManager.getSettingPreferences(MainActivity.this.getApplicationContext()).getString("filter", "");

                if (CommonUtils.isEmptyString(defaultFilter)) {
                    return;
                }
                FilterPopup filterPopup;
                WeakReference<Activity> weakReference = new WeakReference<>(MainActivity.this);
                // Earlier selections, when there are any, are passed to the popup; otherwise it is
                // built from the setting alone.
                if (filterList.size() > 0)
                    filterPopup = new FilterPopup(weakReference, defaultFilter, filterList);
                else
                    filterPopup = new FilterPopup(weakReference, defaultFilter);
                // Set before showing and cleared in onFilterChanged, so taps while the popup is
                // open are ignored.
                filterRunning = true;
                filterPopup.show(filterView, new FilterPopup.FilterListener() {
                    @Override
                    public void onFilterChanged(ArrayList<String> response, boolean canShow)
                    {
                        Log.d(TAG, "onDoneClick() called with: response = [" + response + "], canShow = [" + canShow + "]");
                        filterRunning = false;
                        // When canShow is false, the list stays as it was. For a non-empty
                        // response, searchActive must be true before setSearchKeywords, because
                        // the reload it triggers picks the search request by that flag.
                        // lastSearchResults keeps the response list itself, while filterList gets
                        // a copy of its items.
                        if (canShow) {
                            srlFresh.setRefreshing(true);
                            if (response != null && homeAdapter != null) {
                                if (response.size() > 0) {
                                    if (filterList != null) {
                                        filterList.clear();
                                        lastSearchResults = response;
                                        filterList.addAll(response);
                                        searchActive = true;
                                        homeAdapter.setSearchKeywords(response);
                                    }
                                } else if (response.size() == 0) {
                                    // An empty selection stops the spinner and returns to the home
                                    // feed.
                                    srlFresh.setRefreshing(false);
                                    resetSearch();
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the adapter, picks the layout manager for the device class, and wires scroll paging,
     * the survey trigger and pull to refresh.
     */
    private void setupRecipeElement() {

        // The constructor already fires the first home page request through reloadData.
        homeAdapter = new HomeRecipeAdapter();
        srlFresh.setRefreshing(true);

        // Tablets get a two-column staggered grid and phones a vertical list; the scroll listener
        // reads whichever manager was created.
        if (ResourceUtils.isTablet()) {    //Tablet devices
            staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredLayoutManager);
        }
        else {    //Mobile devices
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);  //default vertical layout
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!ResourceUtils.isTablet()) {
                    if (linearLayoutManager == null || homeAdapter == null) {
                        return;
                    }

                    // Here visibleItemCount holds the adapter's total item count and
                    // totalItemCount the number of attached child views.
                    int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = linearLayoutManager.getItemCount();
                    int totalItemCount = linearLayoutManager.getChildCount();
                    // Paging starts when the last item is on screen and the list holds at least 10
                    // items. Example: first visible 25, 7 children and 32 items give 32 >= 32, so
                    // loadNextPage runs. Analytics is recorded only when no page is loading, and
                    // loadNextPage ignores the call while one is.
                    if ((pastVisibleItems + totalItemCount) >= visibleItemCount) {
                        if (visibleItemCount >= 10) {
                            if (!homeAdapter.isLoading) {
                                AnalyticsTracker.getInstance().trackHomeScroll(visibleItemCount);
                            }
                            homeAdapter.loadNextPage();
                        }
                    }

                    // Once more than one item is above the top, a change of the child count to
                    // zero calls onResume on the current chronicle fragment. On a
                    // FragmentStatePagerAdapter, instantiateItem returns the fragment it already
                    // holds for that page, or builds one.
                    if (pastVisibleItems > 1) {
                        if (lastScrollPosition != totalItemCount && totalItemCount == 0) {
                            if (viewPager == null || chronicleAdapter == null) {
                                return;
                            }
                            final ChronicleFragment mCf = (ChronicleFragment) chronicleAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                            mCf.onResume();
                        }
                        lastScrollPosition = totalItemCount;
                    }

                    // Any vertical movement on phones hides the tutorial overlays.
                    if (dy != 0) {
                        hideTutorialViews();
                    }

                } else {
                    if (staggeredLayoutManager == null || homeAdapter == null) {
                        return;
                    }
                    // Tablets page when the furthest visible position across both columns is the
                    // last item and at least 30 items exist. Example: 31 items with last visible
                    // positions 29 and 30 give a maximum of 30 = 31 - 1, so the next page loads.
                    int loadMoreIndex;
                    int visibleItemCount = staggeredLayoutManager.getItemCount();
                    int[] lastPositions = new int[staggeredLayoutManager.getSpanCount()];
                    lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(lastPositions);
                    loadMoreIndex = ResourceUtils.getMax(lastPositions);

                    if (loadMoreIndex == visibleItemCount - 1) {
                        if (visibleItemCount >= 30) {
                            homeAdapter.loadNextPage();
                            AnalyticsTracker.getInstance().trackHomeScroll(visibleItemCount);
                        }
                    }

                }

                // Only downward scrolls may show the survey, on both device types.
                if (dy > 0) {
                    checkSurveyOnScroll();
                }
            }
        });

        recyclerView.setAdapter(homeAdapter);

        srlFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHome();
            }
        });
        // Returns without scheduling while viewPager is still null; onResume schedules again
        // later.
        scheduleAutoScroll();
    }

    /**
     * Decides once per activity whether to show the cooking-goal survey. The resource flag must
     * allow it, the API flag stored in preferences must be set, and the survey must not have been
     * answered.
     */
    private void checkSurveyOnScroll() {
        Log.d(TAG, "checkSurveyOnScroll");
        if (surveyChecked) {
            return;
        }

        if (!getResources().getBoolean(R.bool.show_survey)) {
            surveyChecked = true;
            return;
        }

        final String surveyNameSp = "survey_name_sp";
        final SharedPreferences sp = PreferencesManager.getPreferences(getApplicationContext(), surveyNameSp);
        final boolean showSurvey = sp.getBoolean("show_survey_from_api", false);
        final boolean notSeen = !sp.getBoolean("survey_seen", false);

        //Only ask survey once.
        surveyChecked = true;

        // surveyChecked is already true, so later scrolls never call showSurveyDialog again in
        // this activity.
        if (showSurvey && notSeen)
            showSurveyDialog();
    }

    /**
     * The dialog and its listener are built once and reused. Answering dismisses the dialog,
     * stores the goal and then shows the chronicle tip.
     */
    private void showSurveyDialog() {
        if (surveyDialog == null) {
            surveyDialog = new SurveyDialog(this);
            surveyDialog.setCommitListener(new SurveyDialog.OnCommitListener() {
                @Override
                public void onAnswerSelected(int option) {
                    surveyDialog.dismiss();
                    pushCookingGoal(option);
                    showChronicleTip();
                }
            });
        }
        surveyDialog.show();
    }

    /**
     * Records that the survey was answered, together with the chosen option, then starts
     * UpdatePreferenceService and logs the answer. apply updates the in-memory preferences at once
     * and writes to disk in the background, so the values can already be read when the service
     * starts.
     */
    private void pushCookingGoal(int option) {
        final String surveyNameSp = "survey_name_sp";
        final SharedPreferences sp = PreferencesManager.getPreferences(getApplicationContext(), surveyNameSp);
        final SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("survey_seen", true);
        ed.putInt("cooking_goal", option);
        ed.apply();
        //Go update preferences on the backend.
        startService(new Intent(this, UpdatePreferenceService.class));
        AnalyticsTracker.getInstance().trackHomeSurveyCompleted(option);
        Log.d(TAG, "pushOption option = " + option);
    }

    /**
     * Shows the tutorial dialog and, the first time only, schedules its automatic dismissal 2
     * seconds later through ChronicleHandler. chronicleHandler is reset only in onDestroy, so
     * later calls show the dialog without a timer.
     */
    private void showChronicleTip() {
        if (tutorialDialog == null) {
            tutorialDialog = new TutorialDialog(this);
            tutorialDialog.setCancelable(true);
        }
        tutorialDialog.show();

        if (chronicleHandler == null) {
            chronicleHandler = new ChronicleHandler(this);
            chronicleHandler.sendEmptyMessageDelayed(0, 2000);
        }

    }

    private void dismissChronicleTip() {
        if (tutorialDialog != null && tutorialDialog.isShowing()) {
            tutorialDialog.dismiss();
        }
    }

    /**
     * Queues one auto-scroll message 7 seconds ahead. The chronicle row must exist, must have at
     * least one page, and its current item must be in range. Cancelling first keeps a single
     * pending message, since AutoScrollHandler re-posts itself after each run.
     */
    private void scheduleAutoScroll() {
        if (viewPager == null || chronicleAdapter == null || chronicleAdapter.getCount() < 1 || viewPager.getCurrentItem() >= chronicleAdapter.getCount()) {
            return;
        }

        if (autoScrollHandler == null) {
            autoScrollHandler = new AutoScrollHandler(this);
        }

        cancelAutoScroll();
        autoScrollHandler.sendEmptyMessageDelayed(1, 7000);
    }

    private void cancelAutoScroll() {
        try {
            // Removing message 1 breaks the self-repeating loop in AutoScrollHandler. Exceptions
            // are swallowed, so lifecycle callers never fail here.
            if (autoScrollHandler != null && autoScrollHandler.hasMessages(1)) {
                autoScrollHandler.removeMessages(1);
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * Moves the pager one page left, towards lower indexes, which is one step further in
     * right-to-left order. It is skipped once the pager has been touched, or while it is not
     * visible; the handler loop keeps ticking either way.
     */
    private void scrollToNextChronicle() {
        Log.d(TAG, "scrollToNextChronile: isChronicleTouch=" + chronicleTouched);
        if (viewPager == null || chronicleAdapter == null || chronicleAdapter.getCount() < 1 || chronicleTouched || !isChronicleVisible())
            return;

        viewPager.arrowScroll(View.FOCUS_LEFT);
    }

    /**
     * Counts as visible only when the pager is attached, set to VISIBLE, and the top of the
     * window's visible display frame is greater than 0.
     */
    private boolean isChronicleVisible() {
        if (viewPager == null || viewPager.getParent() == null)
            return false;

        if (viewPager.getVisibility() != View.VISIBLE)
            return false;

        final Rect rect = new Rect();
        viewPager.getWindowVisibleDisplayFrame(rect);
        Log.d(TAG, "isChronicleVisibility: rect.top=" + rect.top);
        return rect.top > 0;
    }

    /**
     * 500 ms after creation, and only if the activity is still alive, shows the rate dialog or,
     * when that is not due, checks for an upgrade. The download manager is created and its
     * receiver registered only once, and onDestroy undoes both.
     */
    private void showStartupDialog() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                final RateAppManager rateAppManager = new RateAppManager();
                if (rateAppManager.shouldShowRateDialog(new WeakReference<Activity>(MainActivity.this), 4)) {
                    final WeakReference<Activity> weakActivity = new WeakReference<Activity>(MainActivity.this);
                    RateAppManager.showRateDialog(weakActivity);
                } else {
                    if (chronicleManager == null) {
                        chronicleManager = new AppDownloadManager(MainActivity.this);
                        chronicleManager.registerDownloadReceiver();
                    }
                    final UpgradeManager upgradeManager = new UpgradeManager(chronicleManager);
                    final WeakReference<Activity> weakActivity = new WeakReference<Activity>(MainActivity.this);
                    upgradeManager.checkUpdate(weakActivity);
                }
            }
        }, 500);
    }

    /**
     * Shows a one-time popup pointing at the single shopping list button. It is skipped for other
     * partners, when the resource flag is off, or when the tutorial preferences say it was already
     * seen.
     */
    private void showSingleShoppingListTutorial() {
        final SharedPreferences prf = PreferenceHelper.getTutorialPreferences(this);
        final boolean isFirstSee = prf.getBoolean("first_see_home_single_shopping_list", true);
        if (CommonUtils.isOtherPartner())
            return;

        if (ResourceUtils.getBoolean2(R.bool.show_single_shopping_list) && isFirstSee) {

            // The button may be absent from the layout. Then nothing is shown and the first-see
            // flag stays true, so a later creation tries again.
            final View singleShoppingList = findViewById(R.id.bottomButtonSingleSList);
            if (singleShoppingList == null)
                return;

            final ClickableViewBuilder tapLinkPop
                    = ClickableViewBuilder.create()
                    .setLayout(this, R.layout.popup_shoppinglist_tutorial)
                    .setOutside(true)
                    .build();

            singleShoppingList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Shown after 500 ms, and skipped if the activity is finishing by then.
                    if (context != null && !((Activity) context).isFinishing()) {
                        tapLinkPop.show(
                                singleShoppingList,
                                1,
                                0,
                                0,
                                0
                        );
                    }
                }
            }, 500);
            // The flag is cleared right away, not when the popup appears, so the popup is tried at
            // most once even if the delayed show is skipped.
            PreferenceHelper.getTutorialPreferences(this).edit().putBoolean("first_see_home_single_shopping_list", false).apply();
        }
    }


    /**
     * hide chronicle container, tutorial container
     */
    private void hideTutorialViews() {
        if (chronicleContainer != null && chronicleContainer.getVisibility() == View.VISIBLE) {
            chronicleContainer.setVisibility(View.GONE);
        }
        if (stubTutorial != null && stubTutorial.getVisibility() == View.VISIBLE) {
            stubTutorial.setVisibility(View.GONE);
        }
    }


    /**
     * CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing MainActivity in
     * the task and delivers the intent to its onNewIntent, instead of creating a new instance.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }


    @Override
    protected String getScreenName() {
        // Also used as the referrer value for screens launched from here.
        return "home";
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // Marks that the activity was reached through a new intent; the next reloadData clears the
        // flag.
        returningFromIntent = true;
        super.onNewIntent(intent);
    }

    /**
     * Swipe refresh during a search reruns the last keyword list, and with no stored list no
     * request is made. Outside search the home feed reloads from page 1.
     */
    private void refreshHome()
    {
        if (searchActive) {
            if (lastSearchResults != null && lastSearchResults.size() > 0) {
                if (homeAdapter != null) {
                    homeAdapter.setSearchKeywords(lastSearchResults);
                }
            }
            return;
        }

        returningFromIntent = true;
        if (homeAdapter != null) {
            homeAdapter.refresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves an active search. The flag is cleared before reloadData so the reload
        // fetches home data, and the saved selections, filter list and stored results are dropped.
        // Back with no search sends a HOME intent, which shows the launcher and leaves this
        // activity in place. Every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && searchActive && homeAdapter != null) {
            searchActive = false;
            FilterPopup.clearSavedSelections();
            homeAdapter.reloadData();
            onFilterCleared();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
        return false;
    }

    @Override
    public void onHomeClick(View view) {
        super.onHomeClick(view);
        // Tapping home on the bottom bar also leaves any active search.
        resetSearch();
    }

    /**
     * Back cleared the saved filter selections, so the selections handed to the next filter popup
     * and the search kept for swipe refresh go too.
     */
    private void onFilterCleared() {
        // filterList is null when the filter button was hidden, hence the check.
        if (filterList != null) {
            filterList.clear();
        }
        lastSearchResults = null;
    }

    private void resetSearch() {
        // Does nothing outside search. searchActive is cleared before refreshHome so that
        // refreshHome takes the home branch instead of rerunning the search.
        if (searchActive) {
            searchActive = false;
            FilterPopup.clearSavedSelections();
            refreshHome();
        }
    }

    @OnClick
    public void onApplianceClick() {
        // Without a login the check prompts the user and the oven connection screen is not opened.
        if (!LoginHelper.checkLoginAndPrompt(this)) {
            // Requires login
            return;
        }

        ActivityRouter
                .create()
                .setReferrer(getScreenName())
                .setTargetClass(ConnectOvenRootActivity.class)
                .launch(this);
    }

    /**
     * Dismisses the chronicle tip when its delayed message arrives. It holds the activity only
     * weakly, so a pending message does not keep a destroyed activity reachable, and it does
     * nothing once the activity is collected.
     */
    private static class ChronicleHandler extends Handler {

        private WeakReference<MainActivity> activityRef;

        public ChronicleHandler(final MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            com.orhanobut.logger.Logger.d("mainactivity", "ChronicleHandler handleMessage");
            if (activityRef.get() != null) {
                activityRef.get().dismissChronicleTip();
            }
        }
    }

    /**
     * Drives the chronicle loop: each message 1 scrolls once and then posts the next one 7 seconds
     * later, so the loop runs until cancelAutoScroll removes the message.
     */
    private static class AutoScrollHandler extends Handler {
        private WeakReference<MainActivity> activityRef;

        public AutoScrollHandler(final MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {

            if (activityRef.get() != null) {
                activityRef.get().scrollToNextChronicle();
            }

            sendEmptyMessageDelayed(1, 7000);
        }
    }

    /**
     * Tells the parallax base class which view in the row is the cover image to move.
     */
    private class ParallaxItemViewHolder extends ParallaxViewHolder {
        public ParallaxItemViewHolder(final View itemView) {
            super(itemView);
        }

        @Override
        public int getCoverViewId() {
            return R.id.iv_recipes_item_cover;
        }
    }

    /**
     * Keeps the data binding so the adapter can bind recipe fields and reach the cover image
     * directly.
     */
    private class RecipeItemViewHolder extends ParallaxItemViewHolder {
        private final ElementHomeSrcollRecipeBinding binding;

        public RecipeItemViewHolder(final ElementHomeSrcollRecipeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Feeds the home list from two paged sources: the home feed, and a keyword search used while
     * searchActive is true. Pages of 30 are requested one at a time, and each response is appended
     * to homeData or searchData and triggers a full rebind. Position 0 is the chronicle pager when
     * showArticlesEmpty is true, and a footer row follows the data.
     */
    private class HomeRecipeAdapter extends RecyclerView.Adapter {

        protected ArrayList<HomeData> homeData, searchData;
        protected ArrayList<String> searchKeywords;
        /**
         * nextPage and searchPage hold the page to request next; both restart at 1 on each reload
         * and rise after each request.
         */
        private int nextPage, pageSize, searchPage;
        private HomeCallback homeCallback;
        private SearchCallback searchCallback;
        /**
         * True from a page request until its callback reaches finishLoading; loadNextPage ignores
         * calls while it is set.
         */
        public boolean isLoading;

        public HomeRecipeAdapter() {
            homeData = new ArrayList<>();
            searchData = new ArrayList<>();
            searchKeywords = new ArrayList<>();
            // reloadData touches noResultText, so the adapter must be built after onCreate has
            // found that view.
            reloadData();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createViewHolderForType(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolderForType((ParallaxItemViewHolder) holder, position);
        }

        /**
         * The list is kept by reference, so the adapter searches with the list it was given. The
         * reload starts the search at page 1 only if searchActive is already true.
         */
        public void setSearchKeywords(ArrayList<String> filterList) {
            this.searchKeywords = filterList;
            reloadData();
        }

        /**
         * Clears both lists, resets the page counters and replaces both callbacks before
         * requesting the first page. Replacing the callbacks is what discards stale answers: each
         * callback checks that it is still the current one, so a response to a request made before
         * this reload is ignored.
         */
        public void reloadData()
        {
            setWindowFlag();
            noResultText.setVisibility(View.GONE);
            searchData.clear();
            homeData.clear();
            searchPage = nextPage = 1;
            homeCallback = new HomeCallback() {
                @Override
                public void onSuccess(List<HomeData> response) {
                    // A response to a request from an older reload is dropped here.
                    if (homeCallback != this) return;
                    clearWindowFlag();
                    addPageData(response);
                    finishLoading();
                }

                // An empty or failed home page also calls finishLoading, which stops the spinner
                // and clears isLoading.
                @Override
                public void onEmpty() {
                    if (homeCallback != this) return;
                    clearWindowFlag();
                    finishLoading();
                }

                @Override
                public void onFailure() {
                    if (homeCallback != this) return;
                    clearWindowFlag();
                    finishLoading();
                }
            };

            searchCallback = new SearchCallback() {
                @Override
                public void onSuccess(SearchResponse response) {
                    if (searchCallback != this) return;
                    clearWindowFlag();
                    // searchPage was incremented when the request was sent, so 2 means this
                    // answers the first page. A first page reporting zero matches shows the
                    // no-results text.
                    if (searchPage == 2 && response.getResponse().getNumFound() == 0) {
                        noResultText.setText(ResourceUtils.getString2(R.string.no_search_results));
                        noResultText.setVisibility(View.VISIBLE);
                    }
                    addPageData(response.getResponse().getDoc());
                    finishLoading();
                }

                @Override
                public void onEmpty() {
                    if (searchCallback != this) return;
                    // An empty answer shows the no-results text only when no search results are
                    // loaded yet, so a later empty page keeps the list.
                    if (searchData.isEmpty()) {
                        noResultText.setText(ResourceUtils.getString2(R.string.no_search_results));
                        noResultText.setVisibility(View.VISIBLE);
                    }
                    finishLoading();
                }

                @Override
                public void onFailure() {
                    if (searchCallback != this) return;
                    clearWindowFlag();
                    if (searchData.isEmpty()) {
                        noResultText.setText(ResourceUtils.getString2(R.string.no_search_results));
                        noResultText.setVisibility(View.VISIBLE);
                    }
                    finishLoading();
                }
            };

            // returningFromIntent is cleared on every reload, so a value set by onNewIntent or
            // refreshHome lasts only until the next reload.
            if (!returningFromIntent) {
                nextPage = 1;
            }
            returningFromIntent = false;
            // getItemCount shows a search footer only once searchData holds at least this many
            // items.
            pageSize = 30;
            isLoading = false;
            // isLoading is forced false and finishLoading rebinds the emptied lists before the
            // first page is requested, so a request still pending from before the reload cannot
            // block this one.
            finishLoading();
            loadNextPage();
        }

        public void refresh()
        {
            reloadData();
        }

        /**
         * This also stops the swipe refresh spinner. It runs after each answered page (success,
         * empty or failure) and at every reload.
         */
        public void finishLoading() {
            if (recyclerView != null) {
                // Emptying the recycled pool before notifyDataSetChanged makes rows come back from
                // onCreateViewHolder instead of being reused.
                recyclerView.getRecycledViewPool().clear();
            }

            notifyDataSetChanged();
            isLoading = false;

            if (srlFresh != null) {
                srlFresh.setRefreshing(false);
            }

            clearWindowFlag();
        }

        public void loadNextPage()
        {
            // One request at a time. The counter advances as soon as the request is sent, so it
            // already names the following page before the answer arrives. Which source is asked
            // depends on searchActive at call time.
            if (!isLoading) {
                isLoading = true;

                if (searchActive) {
                    searchRecipes(searchPage, pageSize, searchCallback);
                    searchPage++;
                }
                else {
                    fetchHomeData(nextPage, pageSize, homeCallback);
                    nextPage++;
                }
            }
        }

        /**
         * Maps an adapter position to data. In search, positions below the size of searchData map
         * directly, and any other position falls through to the home list, where the chronicle row
         * shifts indexes by one. Example with the chronicle row and 30 items: position 1 returns
         * homeData[0], position 30 returns homeData[29], and position 31, the footer, returns null
         * because 30 - 31 + 1 = 0.
         */
        private HomeData getItemAt(int position) {
            if (searchActive)
            {
                if (searchData == null || searchData.size() == 0) {
                    return null;
                }

                if (position < searchData.size()) {
                    return searchData.get(position);
                }
            }

            int offset = showArticlesEmpty() ? -1 : 0;
            if (homeData == null || homeData.size() == 0 || (homeData.size() - position - offset) <= 0) {
                return null;
            }

            return homeData.get(position + offset);
        }

        /**
         * Builds a holder for each view type: 0 is the chronicle pager, 1 a recipe, 2 the footer,
         * and 3 to 5 the article, wiki and collection cards, which share one layout. Unknown types
         * get the footer layout.
         */
        public ParallaxItemViewHolder createViewHolderForType(final ViewGroup parent, int viewType)
        {

            View view = null;
            switch (viewType) {
                case 0: //chronicle
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_chronicles, parent, false);
                    UiUtils.fitToContentArea(MainActivity.this, view);
                    // Creating the chronicle row is what assigns the activity's viewPager and
                    // chronicleAdapter fields; a new type-0 holder replaces both.
                    viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                    chronicleAdapter = new ChronicleFragmentAdapter(getSupportFragmentManager(), new ChronicleFragment.ChronicleCallback() {
                        @Override
                        public void onEntryChanged() {
                            // When the chronicle callback fires, the list jumps to the top and the
                            // auto-scroll loop stops.
                            recyclerView.scrollToPosition(0);
                            cancelAutoScroll();
                        }
                    });
                    viewPager.setAdapter(chronicleAdapter);
                    if (chronicleAdapter.getCount() > 0) {
                        // Keep one neighbouring page cached.
                        viewPager.setOffscreenPageLimit(1);
                    }
                    // Start on the last page.
                    viewPager.setCurrentItem(chronicleAdapter.getCount() - 1);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // More entries are requested when the current page is near the end of
                            // the loaded entries in right-to-left order. Example: 5 loaded entries
                            // and a right-to-left position of 3 give 3 >= 5 - 2, so
                            // requestMoreChronicles2 runs.
                            int rightToLeftPosition = chronicleAdapter.getRightToLeftPosition(position);
                            Log.d(TAG, "onPageSelected : getLoadedCount " + ChronicleStorage.INSTANCE.getLoadedCount() + " rightToLeftPosition = " + rightToLeftPosition);
                            if (rightToLeftPosition >= ChronicleStorage.INSTANCE.getLoadedCount() - 2) {
                                requestMoreChronicles2();
                            }

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // DOWN and MOVE set chronicleTouched and UP leaves it unchanged, so after the
                    // first touch auto-scroll no longer moves the pager in this activity.
                    // Returning false lets the pager handle the gesture itself.
                    viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN: {
                                    chronicleTouched = true;
                                    Log.d(TAG, "onTouch: ACTION_DOWN isChronicleTouch = true;");
                                    break;
                                }
                                case MotionEvent.ACTION_MOVE:
                                    chronicleTouched = true;
                                    Log.d(TAG, "onTouch: ACTION_MOVE isChronicleTouch = true;");
                                    break;
                                case MotionEvent.ACTION_UP:
                                    Log.d(TAG, "onTouch: ACTION_UP isChronicleTouch = false;");
                                    break;
                            }
                            return false;
                        }
                    });
                    break;

                case 1: //recipe
                    ElementHomeSrcollRecipeBinding binding = ElementHomeSrcollRecipeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

                    return new RecipeItemViewHolder(binding);

                case 2: //footer
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_recycleview_footview, parent, false);
                    break;
                case 3: //article
                case 4: //wiki
                case 5: //collection
                    ElementHomesrcollWikiBinding homesrcollWiki = ElementHomesrcollWikiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    view = homesrcollWiki.getRoot();
                    break;
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_recycleview_footview, parent, false);

            }

            return new ParallaxItemViewHolder(view);
        }

        /**
         * Binds data by view type; the chronicle and footer rows have nothing to bind. After
         * binding, the cover's parallax offset is updated for the row's current place.
         */
        public void bindViewHolderForType(ParallaxItemViewHolder viewHolder, int position) {
            View view = viewHolder.itemView;

            int type = viewHolder.getItemViewType();
            switch (type) {
                case 0:
                    break;
                case 1: //recipe
                    HomeData homeData = getItemAt(position);
                    RecipeItemViewHolder holder = (RecipeItemViewHolder) viewHolder;
                    bindRecipeItem(holder.binding, homeData);
                    holder.binding.coverImage.updateParallax();
                    break;
                case 2: //footer
                    break;
                case 3: //article, wiki, collection
                case 4:
                case 5:
                    HomeData wikiArticleItem = getItemAt(position);
                    bindWikiArticleItem(view, wikiArticleItem);
                    viewHolder.getParallaxImage().updateParallax();
                    break;
            }
        }

        /**
         * Fills a recipe row: the partner tag flag, the data binding, the recommend tag from
         * isFeatured, the author photo with a profile link, the cover image, and a click that
         * opens the preview screen. A null item leaves the row unchanged.
         */
        private void bindRecipeItem(ElementHomeSrcollRecipeBinding binding, HomeData homeData) {
            if (homeData == null) {
                return;
            }

            homeData.showTag = ResourceUtils.getBoolean2(R.bool.show_partner_tag);
            binding.setHomeData(homeData);

            ParallaxImageView iv_cover = binding.coverImage;
            ProgressBar loadView = binding.loadView;

            if ("sidechefcn".equalsIgnoreCase("sidechefcn")) {
                binding.recommendTag.setVisibility(homeData.isFeatured() ? View.VISIBLE : View.GONE);
            }

            String photo1Url = homeData.getCover_pic_url();

            ImageView imageView = (ImageView)binding.getRoot().findViewById(R.id.authorProfile);
            if (imageView != null ){
                ImageLoader.getInstance().displayProfile(homeData.getUser_photo_url(),imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A user id of 0 opens nothing.
                        final int userId = homeData.getUser_id();
                        com.orhanobut.logger.Logger.d("[MainActivity] [setupRecipeElement] [HomeData : + userId + " + userId +"]");

                        if(userId == 0)
                            return;

                        ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(MainActivity.this),TAG, "ProfileActivity",userId,true);
                    }
                });
            }

            // The cover is loaded only for a non-empty URL.
            if (!CommonUtils.isEmptyString(photo1Url)) {
                ImageLoader.getInstance().displayWithDefaultPlaceholderAndView(photo1Url, iv_cover, loadView);
            }
            binding.recipeRoot.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // Items without an id are not opened. The preview screen gets the id, this
                    // screen as referrer and the whole HomeData as a Serializable, and its class
                    // name comes from a string resource.
                    if(homeData == null || homeData.getId() == 0){
                        return;
                    }
                    homeData.showTag = ResourceUtils.getBoolean2(R.bool.show_partner_tag);
                    Bundle args = new Bundle();
                    args.putInt("id", homeData.getId());
                    args.putString("referrer", getScreenName());
                    args.putSerializable("RecipeData", homeData);
                    ActivityRouter.create()
                            .setClassName(ResourceUtils.getString2(R.string.activity_preview))
                            .setExtras(args)
                            .launch(MainActivity.this);
                }
            });
            // Applies the binding now instead of on the next frame, so the row is complete before
            // it is drawn.
            binding.executePendingBindings();
        }


        /**
         * Fills the card layout shared by articles, wikis and collections with the cover, an
         * uppercase type label and the title. A click opens the screen that matches type_id; any
         * other type_id does nothing.
         */
        private void bindWikiArticleItem(View view, HomeData homeData) {
            if (homeData == null) {
                return;
            }

            ImageView ivCover = (ImageView) view.findViewById(R.id.iv_recipes_item_cover);
            ProgressBar loadView = (ProgressBar)view.findViewById(R.id.loadView);

            String photo1Url = homeData.getCover_pic_url();
            if (!CommonUtils.isEmptyString(photo1Url)) {
                ImageLoader.getInstance().displayWithDefaultPlaceholderAndView(photo1Url, ivCover, loadView);
            }

            TextView typeText = (TextView) view.findViewById(R.id.type);
            // The label is uppercased with the device's default locale.
            UiUtils.setTextOrHide(typeText, homeData.getType().toUpperCase(Locale.getDefault()));

            TextView titleText = (TextView) view.findViewById(R.id.titleText);
            UiUtils.setTextOrHide(titleText, homeData.getTitle());

            view.findViewById(R.id.home_item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("article".equalsIgnoreCase(homeData.getType_id())) {
                        ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(MainActivity.this), TAG, "ArticleActivity_article", homeData.getId());
                    } else if ("collection".equalsIgnoreCase(homeData.getType_id())) {
                        ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(MainActivity.this),TAG, "CollectionActivity",homeData.getId());
                    } else if ("wiki".equalsIgnoreCase(homeData.getType_id())) {
                        ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(MainActivity.this),TAG,"WikiActivity",homeData.getId());
                    }
                }
            });
        }

        /**
         * In search mode the count is the data plus a footer row, added only when searchData holds
         * at least pageSize items: 30 results give 31 rows and 12 results give 12. In home mode,
         * with the chronicle row and 30 items the count is 1 + 30 + 1 = 32; with no items it is
         * the chronicle row alone, or nothing on tablets.
         */
        @Override
        public int getItemCount() {
            if (searchActive)
            {
                int findNextPage = searchData.size() < pageSize ? 0 : 1;
                return findNextPage + searchData.size();
            }

            //for tablet, chronicle is false
            int count = showArticlesEmpty() ? 1 : 0;

            return homeData.size() == 0 ? count : count + homeData.size() + 1;
        }


        @Override
        public int getItemViewType(int position)
        {
            // In search mode every row is a recipe except the one at the size of searchData, which
            // is the footer.
            if (searchActive)
            {
                if (searchData.size() == position) {
                    return 2;
                }
                return 1;
            }
            // With the chronicle row, the footer sits where position - 1 equals the data size, so
            // 30 items put it at position 31.
            int dataPosition = showArticlesEmpty() ? -1 : 0;
            if (homeData.size() > 0 && homeData.size() == position + dataPosition) {
                // footer row after the last item
                return 2;
            }
            if (showArticlesEmpty() && position == 0) {
                return 0;
            }

            return getItemTypeForRecipe(position);
        }

        /**
         * Maps type_id without regard to case: recipe to 1, wiki to 4, article to 3, collection to
         * 5. Unknown ids render as recipes, and an empty list renders as the footer.
         */
        private int getItemTypeForRecipe(int position)
        {
            if (homeData.size() > 0) {
                int dataPosition = showArticlesEmpty() ? position - 1 : position;
                String type_id = homeData.get(dataPosition).getType_id();
                if("recipe".equalsIgnoreCase(type_id) ){
                    return 1;
                }else if("wiki".equalsIgnoreCase(type_id)){
                    return 4;
                }else if("article".equalsIgnoreCase(type_id)){
                    return 3;
                }else if("collection".equalsIgnoreCase(type_id)){
                    return 5;
                }
                return 1;
            }

            return 2;
        }

        public void fetchHomeData(int page, int pageSize, HomeCallback callback)
        {
            // Requests one page; the answer arrives through the callback passed in.
            RequestFacade.loadHomeData(page, pageSize, callback);
        }

        public void searchRecipes(int page, int pageSize, SearchCallback callback) {
            // Searches with the keyword list the adapter currently holds.
            RequestFacade.loadSearch(this.searchKeywords, page, pageSize, callback);
        }

        /**
         * Appends a page to the list for the current mode; a null or empty page changes nothing.
         * finishLoading clears the window flag that is set here.
         */
        public void addPageData(List<HomeData> dataList)
        {
            if (dataList == null || dataList.size() == 0) return;
            setWindowFlag();

            if (searchActive && searchData != null) {
                searchData.addAll(dataList);
            } else {
                homeData.addAll(dataList);
            }

            com.orhanobut.logger.Logger.d("[MainActivity.Class] [" + "onPageReceived(List<HomeData> dataList)" + "] [home list size:" +homeData.size() +"]");
            com.orhanobut.logger.Logger.d("[MainActivity.Class] [" + "onPageReceived(List<HomeData> dataList)" + "] [search list size:" +searchData.size() +"]");
        }
    }

    /**
     * Supplies one ChronicleFragment per stored entry, passing its position as chroniclesIndex and
     * attaching the activity's entry callback. The count is read from ChronicleStorage on each
     * call, so notifyDataSetChanged picks up new entries.
     */
    private static class ChronicleFragmentAdapter extends FragmentStatePagerAdapter {

        private ChronicleFragment.ChronicleCallback callback;

        public ChronicleFragmentAdapter(FragmentManager fm, ChronicleFragment.ChronicleCallback callback) {
            super(fm);
            this.callback = callback;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so the pages follow the storage after new entries load.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            final Bundle args = new Bundle();
            args.putInt("chroniclesIndex", position);

            final ChronicleFragment fragment = ChronicleFragment.newInstance(args);
            fragment.setCallback(callback);

            return fragment;
        }

        @Override
        public int getCount() {
            return ChronicleStorage.INSTANCE.getSize();
        }

        /**
         * Converts a pager index to right-to-left order. Example: with 5 pages, index 4, the start
         * page, becomes 0 and index 0 becomes 4.
         */
        public int getRightToLeftPosition(int position) {
            return getCount() - 1 - position;
        }
    }
}
