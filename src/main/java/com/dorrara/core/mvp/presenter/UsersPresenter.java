/*
 * Runs paged user searches, loads pages of recipes inside a cookbook and removes a recipe from a
 * cookbook, all through RxUsersAPI. The constructor decides which view gets results: searchUsers
 * reports only to a ListView2, and the two cookbook methods report only to a PagedListView, so a
 * presenter built for one kind of view drops the other kind's results. Each request subscribes an
 * SCResponseObserver with the work on an io thread and the results on the main thread, lets the
 * base handleResponse run first, and passes the subscription to addDisposable.
 */
package com.dorrara.core.mvp.presenter;

import android.util.Log;

import com.dorrara.core.bean.cookbook.CookBookDetail;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.response.ObjectResponse;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.ListView2;
import com.dorrara.core.mvp.view.PagedListView;
import com.dorrara.core.network.SCResponseObserver;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class UsersPresenter extends RxPresenter {
    private final String TAG = UsersPresenter.class.getSimpleName();
    private ListView2 listView;
    private PagedListView pagedListView;
    private RxUsersAPI usersApi;

    public UsersPresenter(RxUsersAPI usersApi, ListView2 listView) {
        this.usersApi = usersApi;
        this.listView = listView;
    }

    public UsersPresenter(RxUsersAPI usersApi, PagedListView pagedListView) {
        this.usersApi = usersApi;
        this.pagedListView = pagedListView;
    }

    public void searchUsers(String query, final int currentPage, int pageSize) {
        if (usersApi == null) {
            Log.e(TAG, "The RxUsersAPI is null!");
            return;
        }

        // A blank query ends the call after logging, before any request is made.
        if (CommonUtils.isNullOrEmpty(query)) {
            Log.e(TAG, "The search name is null!");
            return;
        }

        SCResponseObserver responseObserver = new SCResponseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void handleResponse(Response response) {
                super.handleResponse(response);
                if (listView == null) {
                    return;
                }

                // Retrofit leaves body null for non-2xx responses, so error statuses drop through
                // to the 404 check below. On page 1 a zero count means no users were found at all
                // and showNoMore is called; otherwise the results are shown with the total count.
                ListResponse data = (ListResponse) response.body();
                if (data != null) {
                    if (currentPage == 1 && data.count == 0) {
                        listView.showNoMore();
                        return;
                    }

                    if (data.results != null) {
                        listView.showItems(data.results, data.count);
                        return;
                    }
                }

                // A 404 after the first page means the search has run out of pages, so a 404 on
                // page 2 calls showEmpty. A 404 on page 1, and any other failing status, produce
                // no view call.
                if (currentPage > 1 && response.code() == 404) {
                    listView.showEmpty();
                }
            }
        };

        usersApi.getUsersBySearch(query, currentPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
        addDisposable(responseObserver.disposable);
    }

    /**
     * Fetch the cook book detail
     */
    public void fetchCookBookRecipes(int userId, final int cookBookId,
                                     final int pageNum, int pageSize) {
        if (usersApi == null) {
            Log.e(TAG, "The RxUsersAPI is null!");
            return;
        }

        SCResponseObserver responseObserver = new SCResponseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void handleResponse(Response response) {
                super.handleResponse(response);
                if (pagedListView == null) {
                    return;
                }

                // The body wraps one CookBookDetail. Its recipe list is shown with the wrapper's
                // count, and the zero-count case on page 1 and the 404 case on later pages follow
                // searchUsers.
                ObjectResponse data = (ObjectResponse) response.body();
                if (data != null) {
                    if (pageNum == 1 && data.count == 0) {
                        pagedListView.showNoMore();
                        return;
                    }

                    if (data.results != null) {
                        pagedListView.showItems(((CookBookDetail) data.results).getRecipeList(), data.count);
                        return;
                    }
                }

                if (pageNum > 1 && response.code() == 404) {
                    pagedListView.showEmpty();
                }
            }
        };

        // Paging travels as page and page_size values in a map, alongside the user id and cookbook
        // id.
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("page_size", pageSize);
        usersApi.getRecipesInCookBook(userId, cookBookId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
        addDisposable(responseObserver.disposable);
    }

    /**
     * Remove the recipe from the cook book
     */
    public void deleteRecipeFromCookBook(int userId, final int cookBookId, final int recipeId) {
        if (usersApi == null) {
            Log.e(TAG, "The RxUsersAPI is null!");
            return;
        }
        SCResponseObserver responseObserver = new SCResponseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void handleResponse(Response response) {
                super.handleResponse(response);
                if (pagedListView == null) {
                    return;
                }

                // Reports the real recipe id with true, while UserPresenter.deleteCookBook calls
                // these same PagedListView methods with -1 and false. A 2xx status calls
                // onPageLoaded, and any other status calls onPageRefreshed.
                if (response.isSuccessful()) {
                    pagedListView.onPageLoaded(cookBookId, recipeId, true);
                } else {
                    pagedListView.onPageRefreshed(cookBookId, recipeId, true);
                }
            }
        };
        usersApi.deleteRecipeFromCoobook(userId, cookBookId, recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
        addDisposable(responseObserver.disposable);
    }
}
