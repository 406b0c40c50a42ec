/*
 * Loads pages of newsfeed entries into a NewsfeedView and marks newsfeeds as read. Both methods
 * use a plain RxJava Observer whose onSubscribe registers the Disposable with RxPresenter. Each
 * request runs on the IO scheduler, and its results are handled on the main thread.
 */
package com.dorrara.core.mvp.presenter;

import com.dorrara.core.bean.notification.Newsfeed;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.NewsfeedView;
import com.dorrara.core.network.api.rx.RxUserAPI;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class NewsfeedPresenter extends RxPresenter{

    private RxUserAPI newsfeedAPI;
    private NewsfeedView newsfeedView;

    public NewsfeedPresenter(RxUserAPI newsfeedAPI, NewsfeedView newsfeedView) {
        this.newsfeedAPI = newsfeedAPI;
        this.newsfeedView = newsfeedView;
    }

    /**
     * Requests a page of newsfeeds, sending the paging values as a parameter map.
     */
    public void loadNewsfeeds(int page, int pageSize){
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering in onSubscribe ties the subscription to the presenter as soon as it
                // starts.
                addDisposable(d);
            }

            @Override
            public void onNext(Object result) {
                Response<ListResponse<Newsfeed>> response = (Response<ListResponse<Newsfeed>>) result;
                onResult(response);
            }

            public void onResult(Response<ListResponse<Newsfeed>> response){
                List<Newsfeed> newsfeeds;
                // Only status 200 exactly counts as data: a 201 or 204 goes to showArticlesEmpty,
                // just as an error status does.
                if(response.code() == 200){

                    // The list is taken from the body's results field and passed to the view as
                    // is.
                    newsfeeds = response.body().results;

                    if(newsfeedView != null){
                        newsfeedView.showNewsfeeds(newsfeeds);
                    }

                }else {
                    if (newsfeedView != null) {
                        newsfeedView.showArticlesEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport and parse errors also show the empty state, so the view cannot tell
                // them apart from a non-200 status.
                if (newsfeedView != null) {
                    newsfeedView.showArticlesEmpty();
                }
            }

            @Override
            public void onComplete() {

            }
        };

        // Map keys are the parameter names sent to the API, e.g. page 3 and pageSize 15 become
        // page=3 and page_size=15.
        Map<String,Object> params = new HashMap<>(2);
        params.put("page",page);
        params.put("page_size",pageSize);
        newsfeedAPI.getNewsfeeds(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Asks the server to mark newsfeeds read; the outcome is only logged and the view is never
     * updated.
     */
    public void markNewsfeedsRead() {

        final String NEWS_FEED_TAG = "NewsFeedsPresenter";

        Observer scObserver = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object o) {
                Response<ResponseBody> response = (Response<ResponseBody>) o;
                onResult(response);
            }

            public void onResult(Response<ResponseBody> response) {
                com.orhanobut.logger.Logger.t(NEWS_FEED_TAG).d("onNext() called with: response = [" + response + "]");
            }

            @Override
            public void onError(Throwable e) {
                com.orhanobut.logger.Logger.t(NEWS_FEED_TAG).d("onError() called with: e = [" + e + "]");
            }

            @Override
            public void onComplete() {

            }
        };
        newsfeedAPI.setNewsfeedsToRead(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scObserver);
    }
}
