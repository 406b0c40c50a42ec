/*
 * Shows recipe search results as a paged list that loads more on scroll, and routes taps to recipe
 * previews or author profiles. fetchResults merges the query, the extra keywords and the chosen
 * filter tags, then hands them with the current page to the SearchPresenter. The presenter answers
 * through showItems, showEmpty or showNoMore; showItems appends rows and advances page, so the
 * next load-more asks for the following page. reloadResults rewinds page and empties the list, and
 * the filter callback runs it before fetchResults so a new filter starts from the first page. In
 * meal-plan mode (type 3) a preview is started for a result, and an OK result closes this screen.
 */
package com.dorrara.dorrara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.mvp.presenter.SearchPresenter;
import com.dorrara.core.mvp.view.ListView2;
import com.dorrara.core.network.api.rx.RxSearchAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseSearchResultActivity;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.search.FilterPopup;
import com.dorrara.dorrara.search.RecipeBindingAdapter;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.view.LoadMoreFooterView;
import com.dorrara.dorrara.view.adapter.DebouncedClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchRecipeActivity extends BaseSearchResultActivity implements ListView2<HomeData> {

    /**
     * First page number; reloadResults rewinds page to it.
     */
    private final int initialPage = 1;
    /**
     * Backing list given to the adapter when it is built; rows are added and cleared through the
     * adapter.
     */
    private List<HomeData> recipes;
    private RecipeBindingAdapter adapter;
    private SearchPresenter presenter;
    /**
     * Tags from the last applied filter, null until the popup reports a change; fetchResults
     * appends them to the query when set.
     */
    private ArrayList<String> filterTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFilter();
        initAdapter();
        // The spinner shows at once; each presenter callback turns it off again.
        srlFresh.setRefreshing(true);
        // The activity itself is the view the presenter reports to.
        presenter = new SearchPresenter(ServiceFactory.createService(RxSearchAPI.class), this);
        needsReload = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(presenter != null){
            // Runs on every stop, not only at destroy; the same presenter instance is reused if
            // the screen comes back.
            presenter.disposeAll();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Close the search when the previewed recipe returns RESULT_OK
        if(requestCode == 1 && resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    protected void reloadResults(){
        // Only resets state: page goes back to 1 and the adapter's rows are cleared, with no
        // request made; the filter callback follows it with fetchResults.
        page = initialPage;
        if(adapter.getData() != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter(){
        recipes = new ArrayList<>();
        adapter = new RecipeBindingAdapter(R.layout.element_home_recipe, recipes);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Meal-plan mode: the preview gets the recipe id plus the plan day and is started
                // with request code 1, which onActivityResult checks for.
                if(type == 3){
                    ActivityRouter.create()
                            .setReferrer(getScreenName())
                            .putBundleInt("id", ((HomeData)(SearchRecipeActivity.this.adapter.getItem(position))).getId())
                            .putBundleInt("INTENT_MEAL_PLAN_DAY", mealPlanDay)
                            .putBundleBoolean("INTENT_SHOW_MEAL_PLAN", true)
                            .setTargetClass(PreviewActivity.class)
                            .launchWithRequestCode(SearchRecipeActivity.this, 1);
                }else{
                    // Other modes null-check the item, log the tap under the search kind (2 or 1),
                    // and open the preview without waiting for a result.
                    HomeData homeData = (HomeData) SearchRecipeActivity.this.adapter.getItem(position);
                    if (homeData != null) {

                        if(type == 2){
                            AnalyticsTracker.getInstance().trackQuickSearchRecipeTap(homeData.getId());
                        }else if(type == 1){
                            AnalyticsTracker.getInstance().trackSearchResultsRecipeTap(homeData.getId());
                        }

                        ActivityRouter.create()
                                .setReferrer(getScreenName())
                                .setId(homeData.getId())
                                .setTargetClass(PreviewActivity.class)
                                .launch(SearchRecipeActivity.this);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the author-profile view inside a row reacts; it opens the profile for the
                // recipe's user_id.
                if(view.getId() == R.id.authorProfile) {
                    ActivityRouter.create()
                            .setReferrer(getScreenName())
                            .setId(((HomeData)(SearchRecipeActivity.this.adapter.getItem(position))).getUser_id())
                            .setTargetClass(ProfileActivity.class)
                            .launch(SearchRecipeActivity.this);
                }
            }
        });

        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Reaching the footer fetches the page held in page, which the last showItems has already
        // advanced.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetchResults();
            }
        }, searchResultsListView);

        searchResultsListView.setAdapter(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchResultsListView.setLayoutManager(mLayoutManager);
    }

    private void initFilter(){
        // When the show_shopping_list flag is set, the filter button is hidden and no click
        // listener is attached.
        if (ResourceUtils.getBoolean2(R.bool.show_shopping_list)){
            filter.setVisibility(View.GONE);
        }else {
            filter.setVisibility(View.VISIBLE);
            // Clears FilterPopup's saved selections each time this screen is created with the
            // filter shown.
            FilterPopup.clearSavedSelections();
            filter.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {

                    AnalyticsTracker.getInstance().trackSearchResultsFilter();

                    // Filter options come as JSON from the "filter" settings preference; if none
                    // is stored, the tap only logs the analytics event.
                    String filterJson = PreferencesManager.getSettingPreferences(getApplicationContext()).getString("filter", "");
                    if (CommonUtils.isEmptyString(filterJson)){
                        return;
                    }

                    // The popup holds the activity only through a weak reference.
                    WeakReference reference = new WeakReference(SearchRecipeActivity.this);
                    new FilterPopup(reference, filterJson).show(filter, new FilterPopup.FilterListener() {
                        @Override
                        public void onFilterChanged(ArrayList<String> filterTags, boolean refreshResults) {
                            // A change applies only when the popup asks for a refresh and gives a
                            // non-null list; reloadResults must run first so that fetchResults
                            // asks for page 1 with the new tags.
                            if (refreshResults && filterTags != null) {
                                SearchRecipeActivity.this.filterTags = filterTags;
                                if(srlFresh != null) {
                                    srlFresh.setRefreshing(true);
                                }
                                reloadResults();
                                fetchResults();
                            }
                        }
                    });
                }

            });
        }
    }

    @Override
    protected void fetchResults(){
        // Query text, extra keywords and selected filter tags are searched together
        List<String> mergeKeywords = new ArrayList<>();
        // Example: keyword "soup", keywords {"quick"} and filterTags ["vegan"] give ["soup",
        // "quick", "vegan"]; duplicates are kept, and an empty list is still sent.
        if(!CommonUtils.isEmptyString(keyword)){
            mergeKeywords.add(keyword);
        }
        if(keywords != null && keywords.length > 0){
            for(int i=0;i<keywords.length;i++){
                mergeKeywords.add(keywords[i]);
            }
        }
        if(filterTags != null){
            mergeKeywords.addAll(filterTags);
        }
        // Pages hold 30 items.
        presenter.searchRecipes(page, 30, mergeKeywords);
    }

    @Override
    public void showNoMore() {
        // Stops the spinner and sets the recipe empty-state layout, which the adapter shows while
        // it has no rows.
        if(srlFresh.isRefreshing()) {
            srlFresh.setRefreshing(false);
        }
        if(adapter != null) {
            adapter.setEmptyView(R.layout.view_search_recipe_empty);
        }
    }

    @Override
    public void showEmpty() {
        if(srlFresh.isRefreshing()) {
            srlFresh.setRefreshing(false);
        }
        if(adapter != null) {
            // Ends load-more so the footer stops asking for further pages.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showItems(List<HomeData> items, int totalPage) {
        if(srlFresh.isRefreshing()) {
            srlFresh.setRefreshing(false);
        }
        if(adapter == null){
            return;
        }

        // Rows are appended, not replaced; a reply for page 1 leaves page at 2 for the next
        // load-more.
        adapter.addData(items);
        page ++;
        adapter.loadMoreComplete();
    }
    
    @Override
    protected String getScreenName() {
        // Sent as the referrer on each screen this activity launches.
        return "search_result";
    }
}
