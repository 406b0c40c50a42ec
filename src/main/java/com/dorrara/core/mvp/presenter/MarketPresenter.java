/*
 * Fetches the market product list on the IO scheduler and shows it through a MarketView on the
 * main thread, or tells the view the list is empty on error.
 */
package com.dorrara.core.mvp.presenter;

import com.dorrara.core.bean.market.MarketProduct;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.MarketView;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxMarketAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MarketPresenter extends RxPresenter {

    /**
     * Tag for the Logger message logged when no API was supplied.
     */
    private final String tag = "MarketPresenter";

    private RxMarketAPI marketAPI;
    private MarketView marketView;

    public MarketPresenter(RxMarketAPI marketAPI, MarketView marketView) {
        this.marketAPI = marketAPI;
        this.marketView = marketView;
    }

    public void loadProducts() {
        if (marketAPI == null) {
            com.orhanobut.logger.Logger.t(tag).e("The mMarketAPI is null!");
            return;
        }

        SCObserver scObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                // Emitted items are cast to a product list before the typed handler runs.
                List<MarketProduct> response = (List<MarketProduct>) o;
                onResult(response);
            }

            public void onResult(List<MarketProduct> marketProducts) {
                // The list is passed to the base SCObserver onNext before the view is updated.
                super.onNext(marketProducts);
                if (marketView == null)
                    return;
                marketView.showMarketProducts(marketProducts);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                // Errors leave the view showing its empty state.
                marketView.showArticlesEmpty();
            }
        };
        marketAPI.getMarketProductes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scObserver);
        // The observer's disposable goes to RxPresenter once subscribe() has returned.
        addDisposable(scObserver.disposable);
    }
}
