/*
 * Shows a tabbed search screen. The ViewPager always holds a recipe page of quick-search buttons,
 * plus a wiki explore page and a user page when resource flags allow. onCreate builds the pages in
 * order, links the pager to the tab headers and sets up the search field. Touching the field on
 * the recipe page opens SearchDropDownActivity, while Enter on the second or third page opens a
 * wiki or user search with the typed text. SearchPresenter loads quick searches and calls back
 * showQuickSearchResults to fill the recipe grid, the wiki and user adapters ask for further pages
 * as their lists scroll to the end, and list scrolls and page changes are reported to
 * AnalyticsTracker.
 */
package com.dorrara.dorrara.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrara.core.bean.search.QuickSearch;
import com.dorrara.core.bean.user.UserItem;
import com.dorrara.core.bean.wiki.Wiki;
import com.dorrara.core.mvp.presenter.SearchPresenter;
import com.dorrara.core.mvp.view.QuickSearchView;
import com.dorrara.core.network.api.rx.RxSearchAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.listener.ItemClickListener;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.QuickSearchBinding;
import com.dorrara.dorrara.search.UserSearchAdapter;
import com.dorrara.dorrara.search.WikiSearchAdapter;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.StringUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.adapter.EmptyPageChangeListener;
import com.dorrara.dorrara.view.adapter.EmptyScrollListener;
import com.dorrara.dorrara.view.adapter.ViewListPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The ButterKnife views bound in initContentView must already be bound when the onCreate body
 * runs, since it uses searchViewPager and searchEditText right after super.onCreate.
 */
public class SearchActivity extends BaseBottomNavActivity implements QuickSearchView {

    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.searchExploreLine)
    View searchExploreLine;
    @BindView(R.id.searchRecipeLine)
    View searchRecipeLine;
    @BindView(R.id.searchUserLine)
    View searchUserLine;
    @BindView(R.id.searchRecipeText)
    TextView searchRecipeText;
    @BindView(R.id.searchExploreText)
    TextView searchExploreText;
    @BindView(R.id.searchUserText)
    TextView searchUserText;
    @BindView(R.id.searchContent)
    ViewPager searchViewPager;

    /**
     * Flags so that only the first scroll of each list is reported to analytics for this activity
     * instance.
     */
    private boolean exploreTracked = false;
    private boolean recipeTracked = false;
    private boolean userTracked = false;

    private SearchPresenter presenter;
    private ViewListPagerAdapter pagerAdapter;
    /**
     * Pages in pager order: recipe first, then explore and user when their flags are on; this list
     * is handed to the pager adapter.
     */
    private List<View> pageViews;

    private QuickSearchAdapter recipeAdapter;

    private WikiSearchAdapter wikiAdapter;
    private UserSearchAdapter userAdapter;

    /**
     * Set when both the explore and user pages are turned off; the tab indicator is then hidden
     * and page changes are ignored.
     */
    private boolean singleTabMode = false;

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing SearchActivity in the task, closing
     * the activities above it, instead of stacking a new one.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Reassigned in createRecipePage; quick-search results themselves are kept in the recipe
     * adapter's own list.
     */
    public List<QuickSearch> quickSearches = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        sourceActivityName = "SearchActivity";
        // Removing the window background leaves only the layout's own background to draw.
        getWindow().setBackgroundDrawable(null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        highlightSearchButton();
        UiUtils.hideKeyboard(this);

        pageViews = new ArrayList<>();

        // The presenter must exist before showArticlesEmpty, because createRecipePage calls
        // presenter.loadQuickSearch.
        presenter = new SearchPresenter(ServiceFactory.createService(RxSearchAPI.class), this);

        // Pages are added to pageViews before the pager adapter is built from that list.
        showArticlesEmpty();

        pagerAdapter = new ViewListPagerAdapter(pageViews);
        searchViewPager.setAdapter(pagerAdapter);
        searchViewPager.setCurrentItem(0);
        // A limit of 1 keeps one page on each side of the current one alive in the pager.
        searchViewPager.setOffscreenPageLimit(1);

        EmptyPageChangeListener onPageChangeListener = new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // In single-tab mode there are no tab headers to update and no page-change
                // tracking.
                if (singleTabMode) {
                    return;
                }
                selectTab(position);
                trackPageSelected();
            }
        };
        searchViewPager.addOnPageChangeListener(onPageChangeListener);

        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drop-down is started only for the down event on the field while the recipe
                // page is current.
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    AnalyticsTracker.getInstance().trackSearchBarTap();
                }
                // Tab numbers are 1-based here; only the recipe tab opens the drop-down search
                int index = searchViewPager.getCurrentItem() + 1;
                if (index == 1 && event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent = SearchDropDownActivity.createIntent(SearchActivity.this, index );
                    startActivity(intent);
                }
                // Returning false leaves the touch to the EditText's own handling, so focus and
                // the cursor still work.
                return false;
            }
        };
        searchEditText.setOnTouchListener(onTouchListener);

        View.OnKeyListener onKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey runs for both the down and the up event, so every key counts twice as
                // input. Enter calls onSearchDone twice as well; the second call finds the field
                // already cleared and returns early.
                AnalyticsTracker.getInstance().trackSearchBarInput();
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    onSearchDone();
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        };
        searchEditText.setOnKeyListener(onKeyListener);

        setupBindings();
    }

    private void setupBindings() {
    }

    /**
     * Builds the pages in pager order and hides the header of each optional page that is turned
     * off. When both flags are off only the recipe page remains, and single-tab mode is switched
     * on.
     */
    private void showArticlesEmpty() {
        View recipes = createRecipePage();
        pageViews.add(recipes);
        if (ResourceUtils.getBoolean2(R.bool.show_search_wiki)) {
            View explore = createExplorePage();
            pageViews.add(explore);
        } else {
            findViewById(R.id.searchExplore).setVisibility(View.GONE);
        }
        if (ResourceUtils.getBoolean2(R.bool.show_search_user)) {
            View user = createUserPage();
            pageViews.add(user);
        } else {
            findViewById(R.id.searchUser).setVisibility(View.GONE);
        }
        if (!ResourceUtils.getBoolean2(R.bool.show_search_user) && !ResourceUtils.getBoolean2(R.bool.show_search_wiki)) {
            singleTabMode = true;
            findViewById(R.id.searchIndicator).setVisibility(View.GONE);
        }
    }

    @Override
    protected String getScreenName() {
        return "search";
    }

    private View createRecipePage() {
        View pageView = LayoutInflater.from(this).inflate(R.layout.content_search_recipe, null);

        RecyclerView recipeList = (RecyclerView) pageView.findViewById(R.id.recipeList);
        // Three columns of quick-search buttons laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recipeList.setLayoutManager(layoutManager);
        EmptyScrollListener onScrollListener = new EmptyScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recipeTracked) {
                    AnalyticsTracker.getInstance().trackSearchWikiScroll();
                    recipeTracked = true;
                }
            }
        };
        quickSearches = new ArrayList<>();
        recipeAdapter = new QuickSearchAdapter();
        recipeList.setAdapter(recipeAdapter);
        recipeList.addOnScrollListener(onScrollListener);
        // Starts the quick-search load; results arrive later through showQuickSearchResults, which
        // needs recipeAdapter, so the adapter is created first.
        presenter.loadQuickSearch();
        return pageView;

    }

    private View createExplorePage() {
        View pageView = LayoutInflater.from(this).inflate(R.layout.content_search_explore, null);

        RecyclerView exploreList = (RecyclerView) pageView.findViewById(R.id.exploreList);
        EmptyScrollListener onScrollListener;
        // Tablets get a two-column staggered grid and phones a single-column list, each with its
        // own end-of-list test.
        if (ResourceUtils.isTablet()) {
            final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            exploreList.setLayoutManager(layoutManager);
            onScrollListener = new EmptyScrollListener() {
                @Override
                public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (wikiAdapter == null)
                        return;
                    // The next page is requested when the furthest last-visible position across
                    // the spans is the final item. Example: with 15 items and spans ending at 13
                    // and 14, the max is 14, which equals 15 - 1.
                    int lastVisiblePosition = layoutManager.getItemCount();
                    int[] emptyInts = new int[layoutManager.getSpanCount()];
                    int[] lastVisibleItem = layoutManager.findLastVisibleItemPositions(emptyInts);
                    if (ResourceUtils.getMax(lastVisibleItem) == lastVisiblePosition - 1) {
                        wikiAdapter.requestNextPage2();
                    }
                    if (!exploreTracked) {
                        AnalyticsTracker.getInstance().trackSearchWikiScroll();
                        exploreTracked = true;
                    }
                }
            };

        } else {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            exploreList.setLayoutManager(layoutManager);

            onScrollListener = new EmptyScrollListener() {
                @Override
                public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // lastItem holds the first visible position; adding the visible child count
                    // gives one past the last visible row. Example: first visible 10, 5 children
                    // and 15 items gives 15 >= 15, so the next page is requested. With no items
                    // the first position is -1 and the child count 0, so nothing is requested.
                    int lastItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.getItemCount();
                    if ((lastItem + layoutManager.getChildCount()) >= lastVisiblePosition && wikiAdapter != null) {
                        wikiAdapter.requestNextPage2();
                    }
                    if (!exploreTracked) {
                        AnalyticsTracker.getInstance().trackSearchWikiScroll();
                        exploreTracked = true;
                    }
                }
            };
        }
        wikiAdapter = new WikiSearchAdapter();
        wikiAdapter.setFilterListener(new ItemClickListener<Wiki>() {
            @Override
            public void onItemClick(String tag, int position, Wiki item) {
                // Only the tapped row's position is passed to ActivityJumpManager, not the Wiki
                // item.
                ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(SearchActivity.this),
                        "SearchActivity", "WikiActivity", position);
                AnalyticsTracker.getInstance().trackSearchWikiTabTap(position);
            }
        });

        exploreList.setAdapter(wikiAdapter);
        exploreList.addOnScrollListener(onScrollListener);
        return pageView;
    }

    private View createUserPage() {


        View pageView = LayoutInflater.from(this).inflate(R.layout.content_search_user, null);

        RecyclerView userList = (RecyclerView) pageView.findViewById(R.id.userList);
        EmptyScrollListener onScrollListener;
        if (ResourceUtils.isTablet()) {
            final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            userList.setLayoutManager(layoutManager);
            onScrollListener = new EmptyScrollListener() {
                @Override
                public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (userAdapter == null)
                        return;

                    // Same end-of-list test as the tablet wiki grid: the furthest last-visible
                    // position across both spans must equal the item count minus one.
                    int lastVisiblePosition = layoutManager.getItemCount();
                    int[] emptyInts = new int[layoutManager.getSpanCount()];
                    int[] lastVisibleItem = layoutManager.findLastVisibleItemPositions(emptyInts);
                    if (ResourceUtils.getMax(lastVisibleItem) == lastVisiblePosition - 1) {
                        userAdapter.requestNextPage2();
                    }
                    if (!userTracked) {
                        AnalyticsTracker.getInstance().trackSearchPeopleScroll();
                        userTracked = true;
                    }
                }
            };
        } else {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            userList.setLayoutManager(layoutManager);

            onScrollListener = new EmptyScrollListener() {
                @Override
                public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (userAdapter == null) {
                        return;
                    }
                    // Same test as the phone wiki list: first visible position plus visible
                    // children reaching the item count requests the next page of users.
                    int lastItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.getItemCount();
                    if ((lastItem + layoutManager.getChildCount()) >= lastVisiblePosition) {
                        userAdapter.requestNextPage2();
                    }
                    if (!userTracked) {
                        AnalyticsTracker.getInstance().trackSearchPeopleScroll();
                        userTracked = true;
                    }
                }
            };
        }
        userAdapter = new UserSearchAdapter(false);
        userAdapter.setFilterListener(new ItemClickListener<UserItem>() {
            @Override
            public void onItemClick(String tag, int position, UserItem item) {
                // The profile is opened with the row's list position as its id; the UserItem
                // itself is not passed.
                ActivityRouter.create()
                        .setReferrer(getScreenName())
                        .setId(position)
                        .setTargetClass(ProfileActivity.class)
                        .launch(SearchActivity.this);
            }
        });
        userList.setAdapter(userAdapter);
        userList.addOnScrollListener(onScrollListener);

        return pageView;
    }

    /**
     * Enables the chosen tab's text and shows its underline, disables and hides the other two,
     * then reports that tab's view. Positions other than 0, 1 and 2 change nothing.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                setTabState(searchRecipeText, searchRecipeLine, true);
                setTabState(searchExploreText, searchExploreLine, false);
                setTabState(searchUserText, searchUserLine, false);
                AnalyticsTracker.getInstance().trackSearchRecipesView();
                break;
            case 1:
                setTabState(searchRecipeText, searchRecipeLine, false);
                setTabState(searchExploreText, searchExploreLine, true);
                setTabState(searchUserText, searchUserLine, false);
                AnalyticsTracker.getInstance().trackSearchExploreView();
                break;
            case 2:
                setTabState(searchRecipeText, searchRecipeLine, false);
                setTabState(searchExploreText, searchExploreLine, false);
                setTabState(searchUserText, searchUserLine, true);
                AnalyticsTracker.getInstance().trackSearchPeopleView();
                break;
        }
    }

    /**
     * Each page change counts as a view of the search screen.
     */
    private void trackPageSelected() {
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "view");
    }

    /**
     * Unselected underlines are made INVISIBLE rather than GONE, so they keep their space and the
     * header does not shift.
     */
    private void setTabState(View text, View line, boolean enabled) {
        if (text != null) {
            text.setEnabled(enabled);
        }
        if (line != null) {
            line.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick
    public void onItemSelected(View view) {
        if (view == null || searchViewPager == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.searchRecipe:
                searchViewPager.setCurrentItem(0);
                break;
            case R.id.searchExplore:
                searchViewPager.setCurrentItem(1);
                break;
            case R.id.searchUser:
                searchViewPager.setCurrentItem(2);
                break;
        }
    }

    @OnClick
    public void onSearchDone() {
        String searchTxt = searchEditText.getText().toString();
        if (StringUtils.isEmptyString(searchTxt)) {
            return;
        }
        AnalyticsTracker.getInstance().trackSearchBarInputConfirm(searchTxt);
        int index = searchViewPager.getCurrentItem() + 1;
        if (index == 2) {
            ActivityRouter.create()
                    .setReferrer(getScreenName())
                    .putBundleString("title", searchTxt)
                    .putBundleString("search_keyword", searchTxt)
                    .setTargetClass(SearchWikiActivity.class)
                    .launch(this);
        } else if (index == 3) {
            ActivityRouter.create()
                    .setReferrer(getScreenName())
                    .putBundleString("title", searchTxt)
                    .putBundleString("search_keyword", searchTxt)
                    .setTargetClass(SearchUserActivity.class)
                    .launch(this);
        }
        searchEditText.setText("");
    }

    /**
     * Backs the recipe grid; items only grow through addItems, and each call redraws the whole
     * list.
     */
    public class QuickSearchAdapter extends RecyclerView.Adapter {

        private List<QuickSearch> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((QuickSearchHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        /**
         * Appends rather than replaces, so repeated presenter results accumulate.
         */
        public void addItems(List<QuickSearch> articles) {
            items.addAll(articles);
            notifyDataSetChanged();
        }

        public QuickSearchHolder inflateHolder(ViewGroup parent, int viewType) {
            // The row is inflated through the QuickSearch binding class, but only its root view is
            // kept; bindHolder finds the image and text views by id.
            View view = QuickSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            return new QuickSearchHolder(view);
        }


        public void bindHolder(QuickSearchHolder holder, int position) {

            final QuickSearch quickSearch = items.get(position);

            ImageView iv_wiki_image = (ImageView) holder.itemView.findViewById(R.id.quickImage);
            String imgUrl = quickSearch.getImage();
            ImageLoader.getInstance().display(imgUrl, iv_wiki_image);

            TextView tv_title = (TextView) holder.itemView.findViewById(R.id.quickText);
            String title = quickSearch.getTitle();
            // With an empty title, the text view is cleared. Titles are
            // uppercased with the device's default locale.
            if (!StringUtils.isEmptyString(title)) {
                UiUtils.setTextOrHide(tv_title, title.toUpperCase(Locale.getDefault()));
            } else {
                tv_title.setText("");
            }

            // A new listener is set on every bind and captures this row's QuickSearch, so recycled
            // rows open the right search. A tap opens SearchRecipeActivity with the title for
            // display, the search term as keyword and type 2.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ActivityRouter.create()
                            .setReferrer(getScreenName())
                            .putBundleString("title", quickSearch.getTitle())
                            .putBundleString("search_keyword", quickSearch.getSearchTerm())
                            .putBundleInt("type", 2)
                            .setTargetClass(SearchRecipeActivity.class)
                            .launch(SearchActivity.this);
                    AnalyticsTracker.getInstance().trackSearchRecipesByQuickButton(quickSearch.getTitle());
                }
            });
        }
    }

    @Override
    public void showQuickSearchResults(List<QuickSearch> articlesPage) {
        // Presenter callback; each delivered page is appended to the recipe grid.
        recipeAdapter.addItems(articlesPage);
    }

    /**
     * Plain holder; bindHolder looks up its child views through itemView.
     */
    public class QuickSearchHolder extends RecyclerView.ViewHolder {

        public QuickSearchHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The optional adapters are released only if they were created. disposeAll is called on
        // the presenter, and the page views are dropped from the list.
        if (wikiAdapter != null) {
            wikiAdapter.release();
        }
        if (userAdapter != null) {
            userAdapter.release();
        }
        if (presenter != null) {
            presenter.disposeAll();
        }

        if (pageViews != null) {
            pageViews.clear();
        }
    }
}
