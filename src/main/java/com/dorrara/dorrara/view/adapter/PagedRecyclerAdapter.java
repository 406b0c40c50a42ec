/*
 * Base RecyclerView adapter that loads a list page by page. init resets the paging state and
 * requests page 1. requestNextPage2 passes the current page number to the subclass's fetchPage and
 * then advances it. The shared pageCallback reads the Retrofit response, hands the results to
 * addItems and refreshes the list through onDataLoaded. isLoading gates requests so that only one
 * page is in flight at a time.
 */
package com.dorrara.dorrara.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.network.SCObserver;
import com.dorrara.dorrara.common.listener.EmptyDataListener;
import com.dorrara.dorrara.common.listener.ErrorListener;
import com.dorrara.dorrara.common.listener.ItemClickListener;
import com.dorrara.dorrara.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Description : 带有分页API转发的paged Adapter
 */

public abstract class PagedRecyclerAdapter<E> extends RecyclerView.Adapter {

    protected boolean isLoading;                 //正在加载
    protected boolean isLastPage;                //是不是最后一页

    /**
     * Holds the next page to request. It starts at 1 and is advanced right after each fetchPage
     * call, so while a response is pending it is one ahead of that page.
     */
    protected int pageNumber;
    protected int pageSize;
    protected String keywords;

    protected ItemClickListener filterListener;                  //item点击的事件监听器
    /**
     * Notified through onError when the first page returns no body or fails.
     */
    protected ErrorListener endListener;
    protected EmptyDataListener loadListener;

    protected ArrayList<E> items;

    protected SCObserver pageCallback;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setFilterListener(ItemClickListener mFilterListener) {
        this.filterListener = mFilterListener;
    }

    protected void init() {
        // A single observer is reused for every page, so its branches read the current pageNumber
        // rather than a value captured per request.
        pageCallback = new SCObserver() {

            @Override
            public void onNext(Object response) {
                handleResponse((Response<ListResponse<E>>) response);
            }

            public void handleResponse(Response<ListResponse<E>> response) {
                // Passes the response to the base onNext before interpreting it.
                super.onNext(response);
                if (response.isSuccessful()) {
                    if (response != null) {
                        com.orhanobut.logger.Logger.d((Object) ("[ElementRetrofitAdapter<E>.class][onSuccess(Response<ListResponse<E>> response] [response : " + response.toString() + "]"));
                    }
                    // A success with no body ends paging. isLoading is not reset on this path, so
                    // later requestNextPage2 calls fetch nothing.
                    if (response == null || response.body() == null) {
                        isLastPage = true;
                        // pageNumber 2 here means page 1 was the request in flight, because
                        // requestNextPage2 increments the number right after fetching.
                        if (endListener != null && pageNumber == 2) {
                            endListener.onError();
                        }
                        com.orhanobut.logger.Logger.d((Object) "[ElementRetrofitAdapter] ---- response == null || response.body() == null  is true");
                        return;
                    }
                    if (response.code() == 200) {
                        // addItems receives true as isLastPage when the body's next link is empty;
                        // onDataLoaded then redraws the list and clears isLoading.
                        addItems(CommonUtils.isEmptyString(response.body().next), response.body().results);
                        onDataLoaded();
                    } else {
                        // A 2xx code other than 200 adds nothing, and loading is cleared so
                        // another page can be requested.
                        isLoading = false;
                        if (CommonUtils.isEmptyString(response.body().next)) {
                            isLastPage = true;
                        }
                    }
                } else {
                    isLoading = false;
                    // A 404 stops paging without rolling back pageNumber.
                    if (response.code() == 404) {
                        isLastPage = true;
                        if (endListener != null && pageNumber == 2) {
                            endListener.onError();
                        }
                        return;
                    }
                    // Any other failure on the first page also ends paging and notifies
                    // endListener.
                    if (endListener != null && pageNumber == 2) {
                        isLastPage = true;
                        endListener.onError();
                    }
                    // ask for the failed page again on the next request
                    pageNumber--;
                }
            }
        };
        // The paging state is set after the callback exists, because requestNextPage2 below hands
        // that callback to fetchPage.
        pageNumber = 1;
        pageSize = 30;
        isLastPage = false;
        isLoading = false;
        items = new ArrayList<>();
        // The empty list is shown and isLoading is cleared first, so the first request passes the
        // gate.
        onDataLoaded();
        requestNextPage2();
    }

    /**
     * Redraws every row and reopens the isLoading gate; the callback calls this after addItems.
     */
    protected void onDataLoaded() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void requestNextPage2() {
        com.orhanobut.logger.Logger.d((Object) ("[ElementRVAdapter.Class] [requestNextPage()] [keywords = " + keywords + "] [pageIndex = " + pageNumber + "]  [isLoading = " + isLoading + "]"));
        // Repeated scroll triggers while a page is in flight are ignored.
        if (!isLoading) {
            isLoading = true;
            // 请求网络
            fetchPage(pageNumber, pageSize, pageCallback);
            // 页数加1
            pageNumber++;
        }
    }

    /**
     * Rows appear only if the implementation adds results to items, which getItemCount reads.
     */
    public abstract void addItems(boolean isLastPage, List<E> results);

    /**
     * The implementation must deliver the response to pageCallback.onNext; otherwise isLoading
     * stays true and no further page is requested.
     */
    public abstract void fetchPage(int pageNumber, int pageSize, SCObserver pageCallback);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Clears the three listeners but leaves pageCallback and items as they are; the callback
     * already checks endListener for null.
     */
    public void release() {
        filterListener = null;
        endListener = null;
        loadListener = null;
    }
}
