/*
 * Lists, searches, fetches and likes wiki entries through Retrofit Observables. The page-size-only
 * listing signals an error on non-2xx replies, while the other calls emit the full Response.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.wiki.Wiki;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RxWikiAPI {

  @GET("/v3/wikis/")
  Observable<ListResponse<Wiki>> getWikiSearch(@Query("page_size") int pageSize);

  /**
   * A null term drops the title parameter, leaving a plain paged listing.
   */
  @GET("/v3/wikis/")
  Observable<Response<ListResponse<Wiki>>> getWikiSearch(@Query("title") String term,
      @Query("page") int page, @Query("page_size") int pageSize);

  @GET("/v3/wikis/{id}/")
  Observable<Response<Wiki>> getWiki(@Path("id") int id);

  /**
   * Same request as getWiki(id) with an explicit Authorization header, which is omitted when the
   * token is null.
   */
  @GET("/v3/wikis/{id}/")
  Observable<Response<Wiki>> getWiki(@Header("Authorization") String token, @Path("id") int id);

  /**
   * like POSTs to this path and dislike DELETEs the same path.
   */
  @POST("/v3/wikis/{id}/like/")
  Observable<Response<ResponseBody>> like(@Path("id") int id);

  @DELETE("/v3/wikis/{id}/like/")
  Observable<Response<ResponseBody>> dislike(@Path("id") int id);
}
