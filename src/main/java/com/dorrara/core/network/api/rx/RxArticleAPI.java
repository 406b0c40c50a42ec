/*
 * Declares article calls for a paged listing, a single article, suggestions and comments, plus
 * liking, unliking, flagging a comment and posting one. Paging uses the page and page_size query
 * parameters, which are primitive ints and so are always sent. Methods returning Response<...>
 * emit every HTTP status as a value, while those returning only the body emit non-2xx statuses as
 * errors.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.article.Article;
import com.dorrara.core.bean.article.Comment;
import com.dorrara.core.bean.article.HomeArticles;
import com.dorrara.core.bean.article.SameTagSection;
import com.dorrara.core.bean.response.ListResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RxArticleAPI {
    @GET("/v3/articles/")
    Observable<ListResponse<HomeArticles>> getAllArticles(@Query("page") int pageNum,
                                                 @Query("page_size") int pageSize);

    @GET("/v3/articles/{article_id}/")
    Observable<Article> getArticle(@Path("article_id") int articleId);

    /**
     * Same endpoint as getSuggestions; this variant wraps the list in Response so the status and
     * headers stay readable when the call fails.
     */
    @GET("/v3/articles/{article_id}/suggestions/")
    Observable<Response<ListResponse<SameTagSection>>> getArticleSuggestions(@Path("article_id") int articleId,
                                                                    @Query("page") int pageNum,
                                                                    @Query("page_size") int pageSize);

    @GET("/v3/articles/{article_id}/comments/")
    Observable<ListResponse<Comment>> getComments(@Path("article_id") int articleId,
                                         @Query("page") int pageNum,
                                         @Query("page_size") int pageSize);

    @GET("/v3/articles/{article_id}/suggestions/")
    Observable<ListResponse<SameTagSection>> getSuggestions(@Path("article_id") int articleId,
                                                   @Query("page") int pageNum,
                                                   @Query("page_size") int pageSize);

    /**
     * like and unLike share this path and differ only in method: POST adds the like and DELETE
     * removes it.
     */
    @POST("/v3/articles/{article_id}/like/")
    Observable<Response<ResponseBody>> like(@Path("article_id") int articleId);

    @DELETE("/v3/articles/{article_id}/like/")
    Observable<Response<ResponseBody>> unLike(@Path("article_id") int articleId);

    @POST("/v3/articles/{article_id}/comments/{comment_id}/flag/")
    Observable<Response<ResponseBody>> postCommentFlag(@Path("article_id") int articleId, @Path("comment_id") int commentId);

    /**
     * Sends the comment as the form field text; a null textComment is left out of the body.
     */
    @FormUrlEncoded
    @POST("/v3/articles/{article_id}/comments/")
    Observable<Response<ResponseBody>> postComment(@Path("article_id") int articleId, @Field("text") String textComment);

}
