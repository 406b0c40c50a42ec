/*
 * Pages a list of E items into a RecyclerView adapter. refresh resets all paging state, creates a
 * new observer and requests page 1. loadNextPage asks the subclass's requestPage for the current
 * page, then advances the page counter. The observer's handleResponse passes results to the
 * subclass's appendItems and decides when paging has ended. The loading flag blocks overlapping
 * requests, endReached stops further ones, and the observer identity check drops responses meant
 * for an observer that a later refresh replaced.
 */
package com.dorrara.dorrara.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.network.SCObserver;
import com.dorrara.dorrara.common.listener.EmptyDataListener;
import com.dorrara.dorrara.common.listener.ErrorListener;
import com.dorrara.dorrara.common.listener.ItemClickListener;
import com.dorrara.dorrara.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public abstract class BaseListAdapter<E> extends RecyclerView.Adapter {

    protected ItemClickListener loadListener;
    /**
     * Next page number to request. refresh sets it to 1, and it is incremented right after each
     * requestPage call, so a response handled after requestPage returns sees the following number
     * (for example, 2 while page 1's result is processed).
     */
    protected int currentPage;
    protected int pageSize;
    /**
     * True while a request is pending. loadNextPage does nothing while it is set, and
     * onLoadFinished or a non-200 response clears it.
     */
    protected boolean loading;
    /**
     * Once true, loadNextPage returns without requesting; only refresh sets it back to false.
     */
    private boolean endReached;
    protected ArrayList<E> items;
    protected ErrorListener errorListener;
    protected EmptyDataListener emptyListener;
    /**
     * Observer for the current refresh cycle. Each refresh replaces it, and onNext ignores any
     * response that arrives at an older instance.
     */
    private SCObserver<Response<ListResponse<E>>> subscriber;

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setEmptyListener(EmptyDataListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public void setLoadListener(ItemClickListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * The observer is assigned before loadNextPage runs, so the first request already carries the
     * new instance.
     */
    public void refresh() {
        subscriber = new SCObserver<Response<ListResponse<E>>>() {
            @Override
            public void onNext(Response<ListResponse<E>> response) {
                // A refresh made while this request was pending has replaced the observer, so this
                // stale response is dropped instead of being appended to the new list.
                if (BaseListAdapter.this.subscriber != this) {
                    return;
                }
                handleResponse(response);
            }

            public void handleResponse(Response<ListResponse<E>> response) {
                if(response.isSuccessful()) {
                    if (response != null) {
                        com.orhanobut.logger.Logger.d((Object) ("[ElementRetrofitAdapter<E>.class][onSuccess(Response<ListResponse<E>> response] [response : " + response.toString() + "]"));
                    }
                    // A successful response without a body ends paging. The error listener is told
                    // only when currentPage is 2, which after the first request's increment means
                    // page 1 had no body.
                    if (response == null || response.body() == null) {
                        endReached = true;
                        if (errorListener != null && currentPage == 2) {
                            errorListener.onError();
                        }
                        com.orhanobut.logger.Logger.d((Object) "[ElementRetrofitAdapter] ---- response == null || response.body() == null  is true");
                        return;
                    }
                    if (response.code() == 404) {
                        endReached = true;
                        if (errorListener != null && currentPage == 1) {
                            errorListener.onError();
                        }
                        return;
                    }
                    // Only code 200 appends items. Paging ends when body.next is empty.
                    if (response.code() == 200) {
                        appendItems(response.body().results);
                        onLoadFinished();
                    } else {
                        loading = false;
                    }
                    if (CommonUtils.isEmptyString(response.body().next)) {
                        endReached = true;
                    }
                } else {
                    loading = false;
                    // For a failed response, paging stops on 404, or when this is the first page
                    // and an error listener is set.
                    if (response.code() == 404) {
                        endReached = true;
                    }
                    if (errorListener != null && currentPage == 2) {
                        endReached = true;
                        errorListener.onError();
                    }
                }

            }
        };
        // Page size is fixed at 10 and passed unchanged to every requestPage call.
        currentPage = 1;
        pageSize = 10;
        loading = false;
        endReached = false;
        items = new ArrayList<>();
        // Redraws the now-empty list and clears loading, so the loadNextPage call that follows is
        // not blocked.
        onLoadFinished();
        loadNextPage();
    }

    /**
     * Runs after each append so the view redraws, and clears loading so the next page may be
     * requested.
     */
    private void onLoadFinished() {
        notifyDataSetChanged();
        loading = false;
    }

    /**
     * Sets loading before checking endReached, so repeated calls while a page is pending are
     * ignored. Example: right after refresh, page 1 is requested and currentPage becomes 2; a
     * second call before the response does nothing.
     */
    public void loadNextPage() {
        if (!loading) {
            loading = true;
            if (endReached) {
                loading = false;
                return;
            } else {
                requestPage(currentPage, pageSize, subscriber);
                currentPage++;
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Zero before the first refresh, while items is still null.
        return null == items ? 0 : items.size();
    }

    /**
     * Called with page numbers starting at 1 and the observer from the latest refresh; a result is
     * handled only when it reaches that observer's onNext.
     */
    public abstract void requestPage(int page, int itemsPerPage, SCObserver subscriber);

    /**
     * Receives the results list of each 200 response; onLoadFinished redraws the view right after
     * this returns.
     */
    public abstract void appendItems(List<E> response);

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids shift when items move.
        return position;
    }
}
