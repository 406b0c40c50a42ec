/*
 * Runs ArticlePresenter against the signed-in server and reads results through view callbacks that
 * fill AtomicReference fields, waiting on each with await. The tests cover the home list, one
 * article with its same-tag suggestions, and a presenter after disposeAll delivering nothing. They
 * also cover the like toggle, checked by reading the article again through the API, and a posted
 * comment appearing first in the comment list.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.bean.article.Article;
import com.dorrara.core.bean.article.Comment;
import com.dorrara.core.bean.article.HomeArticles;
import com.dorrara.core.bean.article.SameTagSection;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.mvp.presenter.ArticlePresenter;
import com.dorrara.core.mvp.view.ArticleView;
import com.dorrara.core.mvp.view.CommentListView;
import com.dorrara.core.mvp.view.HomeArticlesView;
import com.dorrara.core.network.api.rx.RxArticleAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The article list, an article with its suggestions, its like, and its comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private final AtomicReference<Article> article = new AtomicReference<>();
    private final AtomicReference<ListResponse<SameTagSection>> suggestions = new AtomicReference<>();
    private final AtomicReference<Boolean> favorite = new AtomicReference<>();

    /**
     * This view is shared by several tests. Each callback only records its argument, so a null
     * field means that callback has not run.
     */
    private final ArticleView articleView = new ArticleView() {
        @Override public void showArticleLoading() { }
        @Override public void showArticle(Article a) { article.set(a); }
        @Override public void showSameTagSections(ListResponse<SameTagSection> s) { suggestions.set(s); }
        @Override public void setFavorite(boolean isFavorite) { favorite.set(isFavorite); }
    };

    private RxArticleAPI api;

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
        api = ServiceFactory.createService(RxArticleAPI.class);
    }

    @Test
    public void articlesAreListedNewestFirstAndOneIsRead() throws Exception {
        AtomicReference<ListResponse<HomeArticles>> list = new AtomicReference<>();
        new ArticlePresenter(api, new HomeArticlesView() {
            @Override public void showArticlesEmpty() { }
            @Override public void showArticles(ListResponse<HomeArticles> articles) { list.set(articles); }
        }).loadArticles(1, 10);
        await(() -> list.get() != null);
        // count is expected to be the total of 2, with the meal-plan article at index 0 of page 1.
        assertEquals(2, list.get().count);
        assertEquals("A Week With Your Smart Oven", list.get().results.get(0).title);
        assertEquals("Meal Plan", list.get().results.get(0).typeName);

        ArticlePresenter presenter = new ArticlePresenter(api, articleView);
        presenter.loadArticle(1);
        await(() -> article.get() != null);
        assertEquals("Five Summer Salads", article.get().title);
        assertEquals("Chef Ana", article.get().authorName);
        // The article is expected to have three sections, and the second one names a recipe.
        assertEquals(3, article.get().sectionList.size());
        assertEquals("Green Garden Salad", article.get().sectionList.get(1).recipeName);

        presenter.loadSuggestions(1, 1, 10);
        await(() -> suggestions.get() != null);
        // Suggestions for article 1 are expected to start with the section whose id is 2.
        assertEquals(2, suggestions.get().results.get(0).id);
    }

    @Test
    public void aReleasedPresenterPassesNoReplyToItsClosedScreen() throws Exception {
        // The closed presenter reports to articleView, which writes suggestions. Disposing right
        // after the request must keep that field null.
        ArticlePresenter closed = new ArticlePresenter(api, articleView);
        closed.loadSuggestions(1, 1, 10);
        closed.disposeAll();
        AtomicReference<ListResponse<SameTagSection>> open = new AtomicReference<>();
        // A second presenter makes the same request with its own view; its reply shows that the
        // server has answered.
        new ArticlePresenter(api, new ArticleView() {
            @Override public void showArticleLoading() { }
            @Override public void showArticle(Article a) { }
            @Override public void showSameTagSections(ListResponse<SameTagSection> s) { open.set(s); }
            @Override public void setFavorite(boolean isFavorite) { }
        }).loadSuggestions(1, 1, 10);
        await(() -> open.get() != null);
        // The sleep and a further idle give any reply to the disposed request time to reach the
        // main looper before the field is checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(suggestions.get());
    }

    @Test
    public void likeIsToggledOnTheServer() throws Exception {
        // The article is read directly with blockingFirst to learn its like state. setLiked is
        // then given that state, and the presenter is expected to flip it.
        Article before = api.getArticle(2).blockingFirst();
        new ArticlePresenter(api, articleView).setLiked(2, before.articleLiked);
        await(() -> favorite.get() != null);
        assertEquals(!before.articleLiked, favorite.get());
        Article after = api.getArticle(2).blockingFirst();
        assertEquals(!before.articleLiked, after.articleLiked);
        // For example, liked with 5 likes becomes unliked with 4, and unliked with 5 becomes liked
        // with 6.
        assertEquals(before.likeCount + (before.articleLiked ? -1 : 1), after.likeCount);
    }

    @Test
    public void postedCommentIsListed() throws Exception {
        AtomicReference<Boolean> posted = new AtomicReference<>();
        AtomicReference<ListResponse<Comment>> comments = new AtomicReference<>();
        AtomicReference<Boolean> lastPage = new AtomicReference<>();
        // showComments records both the page and its end flag; the loading and refresh callbacks
        // go unused in this test.
        ArticlePresenter presenter = new ArticlePresenter(api, new CommentListView() {
            @Override public void clearComments() { posted.set(true); }
            @Override public void showComments(ListResponse<Comment> model, boolean end) { lastPage.set(end); comments.set(model); }
            @Override public void loadMoreComments(int cookbookId, int page) { }
            @Override public void showNoMoreComments() { posted.set(false); }
            @Override public void showCommentError() { }
            @Override public void refreshComments(int cookbookId, int articleId) { }
        });
        // A posted comment restarts the list (clearComments), a failed one shows showNoMoreComments.
        presenter.postComment(1, "Added feta, very good");
        await(() -> posted.get() != null);
        assertTrue(posted.get());

        // Page 1 of 20 for article 1 is expected to hold the new comment first, under the
        // signed-in user's name, and to be the last page.
        presenter.loadComments(1, 1, 20);
        await(() -> comments.get() != null);
        Comment newest = comments.get().results.get(0);
        assertEquals("Added feta, very good", newest.text);
        assertEquals("Test Cook", newest.user_name);
        assertTrue(lastPage.get());
    }
}
