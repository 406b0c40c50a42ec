/*
 * Runs a keyword search through HomeRepository and maps the reply onto a SearchCallback. load
 * subscribes an observer with the network call on an IO thread and the handling on the Android
 * main thread, then returns the observer's disposable field. A 404 reply means no matches and
 * becomes onEmpty. Other non-success codes, a null reply and thrown errors become onFailure.
 */
package com.dorrara.core.home.request;

import com.dorrara.core.callback.list.SearchCallback;
import com.dorrara.core.repository.HomeRepository;
import com.dorrara.core.bean.EntityConst;
import com.dorrara.core.bean.homedata.SearchResponse;
import com.dorrara.core.network.SCResponseObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class SearchRequest {
    /**
     * These package-private fields are read when load runs, not when the object is built. The
     * keyword list is held by reference.
     */
    List<String> keywords;
    int page;
    int pageSize;

    public SearchRequest(List<String> keywords, int page, int pageSize) {
        this.keywords = keywords;
        this.page = page;
        this.pageSize = pageSize;
    }

    public Disposable load(final SearchCallback callback) {
        SCResponseObserver<SearchResponse> observer = new SCResponseObserver<SearchResponse>() {

            public void onNext(Response<SearchResponse> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFailure();
            }

            @Override
            public void handleResponse(Response<SearchResponse> response) {
                super.handleResponse(response);
                if (response != null) {
                    // Any 2xx reply passes the body through as it is, and that body may be null,
                    // so onSuccess must handle a null SearchResponse.
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else if (response.code() == EntityConst.HttpStatus.STATUS_NOT_FOUND) {
                        callback.onEmpty();
                    } else {
                        callback.onFailure();
                    }
                } else {
                    // Unlike in HomeDataRequest, a null reply here counts as a failure rather than
                    // as empty.
                    callback.onFailure();
                }
            }
        };

        new HomeRepository().searchHome(this.keywords, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

        return observer.disposable;
    }
}
