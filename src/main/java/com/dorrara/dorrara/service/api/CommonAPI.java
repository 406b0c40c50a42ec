/*
 * Declares Retrofit endpoints that post log and event bodies, load a theme for a partner and
 * platform, resolve a short URL and fetch a file by absolute URL; every call but getFile takes its
 * Authorization value from the caller.
 */
package com.dorrara.dorrara.service.api;

import com.dorrara.dorrara.network.smartcache.AsyncCall;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CommonAPI {

    /**
     * The request's Cache-Control max-age=120 asks that any cached response used be no more than
     * 120 seconds old.
     */
    @Headers("Cache-Control: max-age=120")
    @POST("/v3/logs/")
    Call<ResponseBody> log(
            @Header("Authorization") String bearer,
            @Body RequestBody logRequest
    );

    @Headers("Cache-Control: max-age=120")
    @POST("/v3/events/")
    Call<ResponseBody> event(
            @Header("Authorization") String bearer,
            @Body RequestBody eventRequest
    );

    @Headers("IgnoreCache: ignore")
    @GET("v3/theme/")
    AsyncCall<ResponseBody> getTheme(
            @Header("Authorization") String bearer,
            @Query("partner") String partner,
            @Query("platform") String platform
    );

    @Headers("IgnoreCache: ignore")
    @GET
    AsyncCall<ResponseBody> getShortUrl(@Header("Authorization") String bearer,
                                                @Url String url,
                                                         @Query("url") String url2
    );

    @Headers("IgnoreCache: ignore")
    @GET
    AsyncCall<ResponseBody> getFile(@Url String url);
}
