/*
 * Article screen contract: a loading state, the Article itself, a ListResponse of SameTagSection
 * items and a favorite flag.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.article.Article;
import com.dorrara.core.bean.article.SameTagSection;
import com.dorrara.core.bean.response.ListResponse;

public interface ArticleView {

    void showArticleLoading();

    void showArticle(Article article);

    void showSameTagSections(ListResponse<SameTagSection> sameTagSections);

    void setFavorite(boolean isFavorite);
}
