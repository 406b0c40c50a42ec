/*
 * Contract that shows a ListResponse of HomeArticles or an empty state.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.article.HomeArticles;
import com.dorrara.core.bean.response.ListResponse;

public interface HomeArticlesView {

    void showArticlesEmpty();

    void showArticles(ListResponse<HomeArticles> articles);
}
