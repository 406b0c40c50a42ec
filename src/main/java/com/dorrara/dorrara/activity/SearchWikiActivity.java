/*
 * Shows wiki search results as a paged list that loads more on scroll, and opens a wiki page when
 * a row is tapped. fetchResults asks the WikiPresenter for the current page of 30 entries matching
 * keyword. The presenter answers through showItems, showEmpty or showNoMore; showItems appends
 * rows and advances page, so the next load-more asks for the following page. reloadResults rewinds
 * page to 1 and empties the list without fetching. The filter button is hidden, and the
 * presenter's work is disposed each time the activity stops.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrara.core.bean.wiki.Wiki;
import com.dorrara.core.mvp.presenter.WikiPresenter;
import com.dorrara.core.mvp.view.ListView2;
import com.dorrara.core.network.api.rx.RxWikiAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseSearchResultActivity;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.search.WikiBindingAdapter;
import com.dorrara.dorrara.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class SearchWikiActivity extends BaseSearchResultActivity implements ListView2<Wiki> {

    private WikiPresenter presenter;
    private WikiBindingAdapter adapter;
    private List<Wiki> wikis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
        // The screen view is logged once per creation, under this screen's name with the
        // "view_more_recipe" label.
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "view_more_recipe");
        // The activity is the view the presenter reports to.
        presenter = new WikiPresenter(ServiceFactory.createService(RxWikiAPI.class), this);
        srlFresh.setRefreshing(true);
        filter.setVisibility(View.GONE);
        needsReload = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop; the same presenter is reused if the screen comes back.
        if(presenter != null){
            presenter.disposeAll();
        }
    }

    @Override
    protected void reloadResults(){
        // Only resets page and clears the rows; fetching is left to the caller.
        page = 1;
        if(adapter.getData() != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter(){
        wikis = new ArrayList<>();

        adapter = new WikiBindingAdapter(R.layout.element_home_wiki, wikis);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the wiki page for the tapped entry's id.
                ActivityRouter.create()
                        .setReferrer(getScreenName())
                        .setId(((Wiki) SearchWikiActivity.this.adapter.getItem(position)).getId())
                        .setTargetClass(WikiActivity.class)
                        .launch(SearchWikiActivity.this);
            }
        });

        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loads the page held in page, already advanced by the last showItems.
                fetchResults();
            }
        }, searchResultsListView);
        searchResultsListView.setAdapter(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchResultsListView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void fetchResults() {
        // Only the single keyword is searched, 30 entries per page.
        presenter.searchWiki(page, 30, keyword);
    }

    @Override
    public void showNoMore() {
        if(srlFresh != null && srlFresh.isRefreshing()) {
            srlFresh.setRefreshing(false);
        }
        if(adapter != null) {
            // Sets the wiki empty-state layout after the spinner stops.
            adapter.setEmptyView(R.layout.view_search_wiki_empty);
        }
    }

    @Override
    public void showEmpty() {
        if(srlFresh != null && srlFresh.isRefreshing()) {
            srlFresh.setRefreshing(false);
        }
        if(adapter != null) {
            // Ends load-more so the footer stops requesting pages.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showItems(List<Wiki> items, int totalPage) {
        if(srlFresh.isRefreshing()) {
            srlFresh.setRefreshing(false);
        }
        if(adapter == null){
            return;
        }
        // Rows are appended; a reply for page 1 leaves page at 2 for the next load-more.
        adapter.addData(items);
        page ++;
        adapter.loadMoreComplete();
    }
}
