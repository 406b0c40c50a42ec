/*
 * Loads one page of chronicle entries from RxHomeAPI and reports the outcome through a
 * ResultCallback on the main thread. It returns the subscription's Disposable so the caller can
 * cancel it. Unlike the mvp presenters, it keeps no view and does not extend RxPresenter.
 */
package com.dorrara.core.presenter.home;

import com.dorrara.core.bean.chronicles.ChronicleEntry;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxHomeAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class ChroniclePresenter {
    RxHomeAPI homeAPI;

    public ChroniclePresenter(RxHomeAPI homeAPI) {
        this.homeAPI = homeAPI;
    }

    /**
     * Returns null without calling back when homeAPI is null, so callers cannot count on a
     * callback arriving.
     */
    public Disposable loadChronicles(int page, int page_size, final boolean isFuture, final ResultCallback<ListResponse<ChronicleEntry>> callback) {
        if (homeAPI == null) {
            return null;
        }
        SCObserver scObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                ListResponse response = (ListResponse) o;
                onResult(response);
            }

            public void onResult(ListResponse<ChronicleEntry> chronicleList){
                // The base SCObserver sees the page before the callback does.
                super.onNext(chronicleList);
                callback.onSuccess(chronicleList);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                // An HTTP error passes its status code and error body text. Any other throwable,
                // or a failure while reading that body, lands in the catch and passes -1 with the
                // original throwable's message.
                try {
                    HttpException ex = (HttpException)e;
                    callback.onError(ex.code(), ex.response().errorBody().string());
                } catch (Exception e1){
                    e1.printStackTrace();
                    callback.onError(-1, e.getMessage());
                }
            }
        };

        // future=1 is sent only when isFuture is true: isFuture true, page 1 and page_size 10 give
        // future=1, page=1, page_size=10, while with isFuture false the future key is absent.
        Map<String, Object> params = new HashMap<>(3);
        if (isFuture) {
            params.put("future", 1);
        }
        params.put("page", page);
        params.put("page_size", page_size);

        Observable<ListResponse<ChronicleEntry>> observable = homeAPI.getChronicle(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(scObserver);
        // Read after subscribe() has returned, so the caller gets the Disposable of a subscription
        // that has already started.
        return scObserver.disposable;
    }
}
