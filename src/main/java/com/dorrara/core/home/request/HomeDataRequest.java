/*
 * Fetches one page of home-feed items from HomeRepository and reports the result through a
 * HomeCallback. load builds an observer and subscribes it so that the network call runs on an IO
 * thread and the reply is handled on the Android main thread. It then returns the observer's
 * disposable field as it stands after subscribe. Each reply is mapped to one of onSuccess, onEmpty
 * or onFailure, and a thrown error maps to onFailure.
 */
package com.dorrara.core.home.request;

import com.dorrara.core.callback.list.HomeCallback;
import com.dorrara.core.repository.HomeRepository;
import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.network.SCResponseObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class HomeDataRequest {

    /**
     * The observer reads page again, so it decides how a refused reply is reported.
     */
    private int page;
    private int pageSize;

    public HomeDataRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public Disposable load(final HomeCallback callback) {

        SCResponseObserver<ListResponse<HomeData>> observer = new SCResponseObserver<ListResponse<HomeData>>() {

            public void onNext(Response<ListResponse<HomeData>> homeDataResp) {
                handleResponse(homeDataResp);
            }

            @Override
            public void handleResponse(Response<ListResponse<HomeData>> resp) {
                super.handleResponse(resp);
                if (resp != null) {
                    ListResponse<HomeData> homeDataResp = resp.body();
                    // An empty results list still counts as success. A successful reply with a
                    // null body or null results falls through to the else branch and, because it
                    // was successful, reports onFailure.
                    if (resp.isSuccessful() && homeDataResp != null && homeDataResp.results != null) {
                        callback.onSuccess(homeDataResp.results);
                    } else {
                        // A refused later page is the end of the feed; anything else is a failure
                        if (!resp.isSuccessful() && page > 1) {
                            callback.onEmpty();
                        } else {
                            callback.onFailure();
                        }
                    }
                } else {
                    // A null Response is reported as empty rather than as a failure.
                    callback.onEmpty();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFailure();
            }
        };

        new HomeRepository().getHomeScrolls2(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

        return observer.disposable;

    }


}
