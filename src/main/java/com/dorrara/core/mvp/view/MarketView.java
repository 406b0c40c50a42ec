/*
 * Contract that shows a list of MarketProduct or an empty state.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.market.MarketProduct;

import java.util.List;

public interface MarketView {

    void showArticlesEmpty();

    void showMarketProducts(List<MarketProduct> products);
}
