/*
 * WikiPresenter's single-wiki screen: the wiki, a load failure and like outcomes, plus the
 * HomeDataView list callbacks for HomeData.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.wiki.Wiki;

public interface WikiView extends HomeDataView<HomeData> {

    void showWiki(Wiki wiki);

    void onWikiLoadFailed();

    void onLikeSuccess();

    void onLikeError();
}
