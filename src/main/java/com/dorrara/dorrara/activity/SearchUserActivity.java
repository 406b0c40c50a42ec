/*
 * Shows user search results as a paged list that loads more on scroll, and opens a profile when a
 * row is tapped. fetchResults asks the UsersPresenter for the current page of 30 users matching
 * keyword. The presenter reports back through showItems, which appends rows and advances page, or
 * through showEmpty and showNoMore. reloadResults rewinds page to 1 and empties the list without
 * fetching. The filter button is hidden, and the presenter's work is disposed when the activity is
 * destroyed.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrara.core.bean.user.UserItem;
import com.dorrara.core.mvp.presenter.UsersPresenter;
import com.dorrara.core.mvp.view.ListView2;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseSearchResultActivity;
import com.dorrara.dorrara.search.UserBindingAdapter;
import com.dorrara.dorrara.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class SearchUserActivity extends BaseSearchResultActivity implements ListView2<UserItem> {

    private UsersPresenter presenter;
    private UserBindingAdapter adapter;
    private List<UserItem> users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
        // The activity is the view the presenter reports to.
        presenter = new UsersPresenter(ServiceFactory.createService(RxUsersAPI.class),  this);
        // Users have no filter, so the inherited filter button is hidden.
        filter.setVisibility(View.GONE);
        srlFresh.setRefreshing(true);
        needsReload = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposal happens on destroy here rather than on stop.
        if(presenter != null){
            presenter.disposeAll();
        }
    }

    private void initAdapter(){
        users = new ArrayList<>();

        adapter = new UserBindingAdapter(R.layout.element_search_user, users);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profile of the tapped user by its id field.
                ActivityRouter.create()
                        .setReferrer(getScreenName())
                        .setId(((UserItem) SearchUserActivity.this.adapter.getItem(position)).id)
                        .setTargetClass(ProfileActivity.class)
                        .launch(SearchUserActivity.this);
            }
        });

        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page held in page, already advanced by the previous showItems.
                fetchResults();
            }
        }, searchResultsListView);

        searchResultsListView.setAdapter(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchResultsListView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void reloadResults(){
        // Page numbering starts at 1; only the rows are cleared here, and nothing is fetched.
        page = 1;
        if(adapter.getData() != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void fetchResults() {
        // Only the single keyword is searched; the argument order is keyword, page, then a page
        // size of 30.
        presenter.searchUsers(keyword, page, 30);
    }

    @Override
    public void showNoMore() {
        // srlFresh is null-checked before the spinner stops; then the user empty-state layout is
        // set.
        if(srlFresh != null && srlFresh.isRefreshing()) {
            srlFresh.setRefreshing(false);
        }
        if(adapter != null) {
            adapter.setEmptyView(R.layout.view_search_user_empty);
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
    public void showItems(List<UserItem> items, int totalPage) {
        if(srlFresh != null && srlFresh.isRefreshing()) {
            srlFresh.setRefreshing(false);
        }
        // Example: after page 1 arrives, page becomes 2, which the next load-more requests.
        adapter.addData(items);
        page ++;
        adapter.loadMoreComplete();
    }
}
