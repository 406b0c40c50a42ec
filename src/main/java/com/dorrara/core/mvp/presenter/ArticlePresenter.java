/*
 * Loads home article lists, single articles, same-tag suggestions and comments, and posts
 * comments, flags and likes, pushing each result into whichever of three view interfaces the
 * chosen constructor supplied. Each public method first checks the API, and each request builds an
 * anonymous SCObserver whose onNext casts the emitted item and forwards it to a typed onResult.
 * The request runs on the IO scheduler, its results are delivered on the Android main thread, and
 * the observer's disposable is then registered with RxPresenter. Article lists and single articles
 * go through CacheFetcher when RxHttpClient reports caching enabled; the other requests always go
 * straight to the API.
 */
package com.dorrara.core.mvp.presenter;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorrara.core.bean.article.Article;
import com.dorrara.core.bean.article.Comment;
import com.dorrara.core.bean.article.HomeArticles;
import com.dorrara.core.bean.article.SameTagSection;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.ArticleView;
import com.dorrara.core.mvp.view.CommentListView;
import com.dorrara.core.mvp.view.HomeArticlesView;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxArticleAPI;
import com.dorrara.core.network.cache2.CacheFetcher;
import com.dorrara.core.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ArticlePresenter extends RxPresenter {
    /**
     * Log tag for the null-API errors below.
     */
    private final String tag = "ArticlePresenter";

    private RxArticleAPI articleAPI;
    /**
     * Each constructor assigns only one of these three view fields and leaves the other two null,
     * which is why every callback null-checks its view before use.
     */
    private CommentListView commentView;
    private HomeArticlesView homeArticlesView;
    private ArticleView articleView;

    /**
     * Comment screens use this form; loadComments, postComment and flagComment report to this
     * view.
     */
    public ArticlePresenter(RxArticleAPI articleAPI, CommentListView commentView) {
        this.articleAPI = articleAPI;
        this.commentView = commentView;
    }

    /**
     * The home article list uses this form; only loadArticles reports to this view.
     */
    public ArticlePresenter(RxArticleAPI articleAPI, HomeArticlesView articlesView) {
        this.articleAPI = articleAPI;
        this.homeArticlesView = articlesView;
    }

    /**
     * The article detail screen uses this form; it is fed by loadArticle, loadSuggestions and the
     * like/unlike results.
     */
    public ArticlePresenter(RxArticleAPI articleAPI, ArticleView articleView) {
        this.articleAPI = articleAPI;
        this.articleView = articleView;
    }

    /**
     * Fetches one page of home articles; on error the view gets showArticlesEmpty instead of data.
     */
    public void loadArticles(int page, int pageSize) {
        if (articleAPI == null) {
            Log.e(tag, "The ArticleAPI is null");
            return;
        }

        SCObserver scObserver = new SCObserver() {
            // Items arrive as Object, so the list response is cast here and routed to the typed
            // handler.
            public void onNext(Object o) {
                ListResponse response = (ListResponse) o;
                onResult(response);
            }

            public void onResult(ListResponse<HomeArticles> homeArticlesListResponse) {
                if (homeArticlesView != null) {
                    homeArticlesView.showArticles(homeArticlesListResponse);
                }
            }
            @Override
            public void onError(final Throwable e) {
                // The base SCObserver error handling runs before the view is told.
                super.onError(e);
                if (homeArticlesView != null) {
                    homeArticlesView.showArticlesEmpty();
                }
            }
        };
        // The request runs on the IO scheduler and its results are delivered on the Android main
        // thread, so the view calls below happen on the UI thread.
        Observable<ListResponse<HomeArticles>> articleObservable
                = articleAPI.getAllArticles(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Go through the response cache when caching is enabled
        if (RxHttpClient.getInstance().isCacheEnabled()) {
            // The cache key encodes both paging values, e.g. page 2 with pageSize 20 gives
            // "articles/2/20", so each page and size pair gets its own key; the TypeToken keeps
            // the full generic type ListResponse<HomeArticles>, which a plain Class would lose to
            // erasure.
            CacheFetcher.loadWithCache("articles/" + page + "/" + pageSize, articleObservable,
                    new TypeToken<ListResponse<HomeArticles>>() {}.getType(),
                    true, false)
                .subscribe(scObserver);
        } else {
            articleObservable.subscribe(scObserver);
        }
        // The disposable is read only after subscribe() has returned, once the subscription has
        // started, and is then handed to RxPresenter's addDisposable.
        addDisposable(scObserver.disposable);
    }

    /**
     * Loads one article by id, through the cache under "article/" plus the id (e.g. "article/42")
     * when caching is enabled.
     */
    public void loadArticle(final int articleId) {
        if (articleAPI == null) {
            Log.e(tag, "The ArticleAPI is null");
            return;
        }

        SCObserver scObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                Article response = (Article) o;
                onResult(response);
            }

            public void onResult(Article article) {
                // A null article is dropped silently, so the view keeps its current state.
                if (articleView != null && article != null) {
                    articleView.showArticle(article);
                }
            }
            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                if (articleView != null) {
                    // On failure the view is put back into its loading state rather than shown an
                    // error.
                    articleView.showArticleLoading();
                }
            }
        };
        Observable<Article> articleObservable = articleAPI.getArticle(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (RxHttpClient.getInstance().isCacheEnabled()) {
            CacheFetcher.loadWithCache("article/" + articleId, articleObservable, new TypeToken<Article>() {}.getType(), true, false)
                .subscribe(scObserver);
        } else {
            articleObservable.subscribe(scObserver);
        }
        addDisposable(scObserver.disposable);
    }

    /**
     * Treats liked as the current state and sends the opposite request: true calls unlike and
     * false calls like. The view changes only once the server answers with a 2xx status.
     */
    public void setLiked(final int articleId, boolean liked) {
        if (articleAPI == null) {
            Log.e(tag, "The ArticleAPI is null");
            return;
        }
        if (liked) {
            unlike(articleId);
        } else {
            like(articleId);
        }
    }

    /**
     * Loads a page of same-tag suggestions for the article; with no onError override, failures
     * reach only the base SCObserver handling and the view is not told.
     */
    public void loadSuggestions(int articleId,int page,int pageSize){
        if (articleAPI == null) {
            Log.e(tag, "The ArticleAPI is null");
            return;
        }
        SCObserver scObserver = new SCObserver(){
            @Override
            public void onNext(Object o) {
                ListResponse<SameTagSection> response = (ListResponse<SameTagSection>) o;
                onResult(response);
            }

            public void onResult(ListResponse<SameTagSection> sameTagSectionListResponse){
               if(sameTagSectionListResponse != null && articleView != null){
                   articleView.showSameTagSections(sameTagSectionListResponse);
               }
            }
        };
        Observable<ListResponse<SameTagSection>> sameTagsObservable
                = articleAPI.getSuggestions(articleId,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        sameTagsObservable.subscribe(scObserver);
        addDisposable(scObserver.disposable);
    }

    /**
     * Loads one page of comments for an article and tells the view whether this is the last page.
     */
    public void loadComments(int targetArticleId,int page,int pageSize) {
        if (articleAPI == null) {
            Log.e(tag, "The ArticleAPI is null");
            return;
        }
        SCObserver scObserver = new SCObserver(){
            @Override
            public void onNext(Object o) {
                ListResponse<Comment> response = (ListResponse<Comment>) o;
                onResult(response);
            }
            public void onResult(ListResponse<Comment> response){
                if (commentView != null && response != null) {
                    // isEnd is whatever CommonUtils.isNullOrEmpty returns for response.next; the
                    // view receives it as the last-page flag.
                    boolean isEnd = CommonUtils.isNullOrEmpty(response.next);
                    commentView.showComments(response, isEnd);
                }
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                if (commentView != null) {
                    commentView.showCommentError();
                }
            }
        };
        Observable<ListResponse<Comment>> commentsObservable
                = articleAPI.getComments(targetArticleId,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        commentsObservable.subscribe(scObserver);
        addDisposable(scObserver.disposable);
    }

    /**
     * Posts a comment's text. A 2xx response clears the view's comment list, a non-2xx response
     * changes nothing, and a transport error calls showNoMoreComments.
     */
    public void postComment(int targetArticleId,String text){
        if (articleAPI == null) {
            Log.e(tag, "The ArticleAPI is null");
            return;
        }
        SCObserver observer = new SCObserver(){
            @Override
            public void onNext(Object o) {
                Response<ResponseBody> response = (Response<ResponseBody>) o;
                onResult(response);
            }
            public void onResult(Response<ResponseBody> response){
                if (response.isSuccessful()){
                    if (commentView != null) {
                        commentView.clearComments();
                    }
                }
            }
            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                if (commentView != null) {
                    commentView.showNoMoreComments();
                }
            }
        };
        Observable<Response<ResponseBody>> sendCommentObservable
                = articleAPI.postComment(targetArticleId,text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        sendCommentObservable.subscribe(observer);
        addDisposable(observer.disposable);
    }

    /**
     * Flags a comment on an article. commentId and page are only passed back to the view, which
     * gets loadMoreComments on a 2xx response and refreshComments on error.
     */
    public void flagComment(int articleId, final int commentId, final int page){
        if (articleAPI == null) {
            Log.e(tag, "The ArticleAPI is null");
            return;
        }
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                Response<ResponseBody> response = (Response<ResponseBody>) o;
                onResult(response);
            }

            public void onResult(Response<ResponseBody> response){
                if (response.isSuccessful()){
                    if (commentView != null) {
                        commentView.loadMoreComments(commentId, page);
                    }
                }
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                if (commentView != null) {
                    commentView.refreshComments(commentId, page);
                }
            }
        };
        Observable<Response<ResponseBody>> commentObservable
                = articleAPI.postCommentFlag(articleId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        commentObservable.subscribe(observer);
        addDisposable(observer.disposable);
    }

    /**
     * Sends the like request and marks the article as a favorite only on a 2xx response; setLiked
     * is its only caller and has already checked the API.
     */
    private void like(final int articleId) {
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                Response<ResponseBody> response = (Response<ResponseBody>) o;
                onResult(response);
            }

            public void onResult(Response<ResponseBody> response){
                if (response.isSuccessful()){
                    if (articleView != null) {
                        articleView.setFavorite(true);
                    }
                }
            }
        };
        Observable<Response<ResponseBody>> likeObservable = articleAPI.like(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        likeObservable.subscribe(observer);
        addDisposable(observer.disposable);
    }


    /**
     * Mirror of like: sends unLike and clears the favorite mark on a 2xx response.
     */
    private void unlike(final int articleId) {
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                Response<ResponseBody> response = (Response<ResponseBody>) o;
                onResult(response);
            }

            public void onResult(Response<ResponseBody> response){
                if (response.isSuccessful()){
                    if (articleView != null) {
                        articleView.setFavorite(false);
                    }
                }
            }
        };
        Observable<Response<ResponseBody>> unlikeObservable = articleAPI.unLike(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        unlikeObservable.subscribe(observer);
        addDisposable(observer.disposable);
    }

}
