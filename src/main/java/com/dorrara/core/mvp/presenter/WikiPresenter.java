/*
 * Runs wiki requests through RxWikiAPI and reports results to a screen. searchWiki feeds a
 * ListView2 page by page, while loadWiki and toggleLike report to a WikiView. Each method builds
 * an SCResponseObserver whose onNext hands the Retrofit Response to handleResponse. It subscribes
 * that observer with the request on the io scheduler and results delivered on the Android main
 * thread, then passes the observer's disposable to addDisposable. Which view field is set depends
 * on the constructor used, so one presenter serves either the search list or the single-wiki
 * screen.
 */
package com.dorrara.core.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.wiki.Wiki;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.ListView2;
import com.dorrara.core.mvp.view.WikiView;
import com.dorrara.core.network.SCResponseObserver;
import com.dorrara.core.network.api.rx.RxWikiAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class WikiPresenter extends RxPresenter {
    private final String tag = "WikiPresenter";
    private RxWikiAPI api;
    /**
     * Set only by the WikiView constructor and left null by the other; loadWiki and toggleLike
     * need it set.
     */
    private WikiView view;
    /**
     * Set only by the ListView2 constructor; searchWiki drops its results when this is null.
     */
    private ListView2 listView;

    public WikiPresenter(RxWikiAPI api, WikiView view) {
        this.api = api;
        this.view = view;
    }

    public WikiPresenter(RxWikiAPI api, ListView2 listView) {
        this.api = api;
        this.listView = listView;
    }

    public void searchWiki(final int page, int pageSize, String query) {
        // Only searchWiki checks for a missing api; the request is then skipped and the view hears
        // nothing.
        if (null == api) {
            Logger.t(tag).e("The RxWikiApi is null!");
            return;
        }

        SCResponseObserver observer = new SCResponseObserver<ListResponse<Wiki>>() {

            public void onNext(Response<ListResponse<Wiki>> model) {
                handleResponse(model);
            }

            @Override
            public void handleResponse(Response<ListResponse<Wiki>> response) {
                super.handleResponse(response);
                // A presenter built with a WikiView has no list view, so the response stops after
                // the base handling.
                if (null == listView) {
                    return;
                }

                ListResponse<Wiki> suggests = response.body();
                if (null != suggests) {
                    // An empty first page reports showNoMore, and a non-empty results list shows
                    // the items with the total count. For example, page 1 with count 0 takes the
                    // first branch, and page 2 with 10 results takes the second.
                    if (1 == page && 0 == suggests.count) {
                        listView.showNoMore();
                        return;
                    } else if (null != suggests.results && suggests.results.size() > 0) {
                        listView.showItems(response.body().results, suggests.count);
                        return;
                    }
                }
                // Reached with a null body or an empty results list. Page 3 answering 404 calls
                // showEmpty, while page 1 answering 404 calls nothing.
                if (page > 1 && response.code() == 404) {
                    listView.showEmpty();
                }

            }
        };

        // The request runs on the io scheduler and handleResponse runs on the main thread, where
        // the view may be touched.
        api.getWikiSearch(query, page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        // Registered after subscribe so the base presenter holds this call's subscription.
        addDisposable(observer.disposable);
    }


    public void loadWiki(int wikiId) {


        SCResponseObserver observer = new SCResponseObserver<Wiki>() {

            public void onNext(Response<Wiki> model) {
                handleResponse(model);
            }

            @Override
            public void handleResponse(Response<Wiki> response) {
                super.handleResponse(response);
                // There is no return here, so the body is still read. Retrofit gives a null body
                // for a non-2xx reply, so showWiki follows only a successful reply with a body.
                if (!response.isSuccessful()) {
                    view.onWikiLoadFailed();
                }

                Wiki wiki = response.body();
                if (null != wiki) {
                    view.showWiki(wiki);
                }
            }
        };

        api.getWiki(wikiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        addDisposable(observer.disposable);
    }

    public void toggleLike(int wikId, boolean unlike) {
        SCResponseObserver observer = new SCResponseObserver<com.dorrara.core.bean.empty.Response>() {

            public void onNext(Response<com.dorrara.core.bean.empty.Response> model) {
                handleResponse(model);
            }

            @Override
            public void handleResponse(Response<com.dorrara.core.bean.empty.Response> response) {
                super.handleResponse(response);
                // Only a 2xx reply counts as success; an error status or a stream error reports
                // failure.
                if (response.isSuccessful()) {
                    view.onLikeSuccess();
                } else {
                    view.onLikeError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors never reach handleResponse, so they report onLikeError here.
                super.onError(e);
                view.onLikeError();
            }
        };

        // unlike picks dislike over like; both share one observer, so outcomes are reported the
        // same way.
        if (unlike) {
            api.dislike(wikId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } else {
            api.like(wikId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        addDisposable(observer.disposable);
    }
}
