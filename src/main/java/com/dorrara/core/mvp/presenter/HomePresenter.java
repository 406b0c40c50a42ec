/*
 * Loads the chronicle feed for a ChronicleView by delegating to ChroniclePresenter and turning its
 * callback into view calls.
 */
package com.dorrara.core.mvp.presenter;

import com.dorrara.core.bean.chronicles.ChronicleEntry;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.presenter.home.ChroniclePresenter;
import com.dorrara.core.presenter.home.ResultCallback;
import com.dorrara.core.mvp.view.ChronicleView;
import com.dorrara.core.network.api.rx.RxHomeAPI;
import com.dorrara.core.util.StageFlagStore;

public class HomePresenter extends RxPresenter {
    private final String tag = "HomePresenter";

    private RxHomeAPI homeAPI;
    private ChronicleView homeView;

    public HomePresenter(RxHomeAPI homeAPI, ChronicleView homeView) {
        this.homeAPI = homeAPI;
        this.homeView = homeView;
    }

    /**
     * A fresh ChroniclePresenter is built on every call, and the future flag is read from
     * StageFlagStore at that moment. If homeAPI is null, loadChronicles returns null without
     * calling back, so the view receives nothing.
     */
    public void loadFeed(int page, int pageSize) {
        ChroniclePresenter presenter = new ChroniclePresenter(homeAPI);
        presenter.loadChronicles(page, pageSize, StageFlagStore.isFuture(), new ResultCallback<ListResponse<ChronicleEntry>>() {
            @Override
            public void onSuccess(ListResponse<ChronicleEntry> result) {
                if (homeView != null) {
                    homeView.showChronicles(result);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (homeView != null) {
                    // Only the error text reaches the view; the status code is dropped.
                    homeView.showChronicleError(error);
                }
            }
        });
    }
}
