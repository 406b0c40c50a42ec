/*
 * Declares RxJava versions of the shared calls: event and log uploads, theme, files and short
 * URLs, notification acknowledgement, preferences, version checks, tabs and streamed video. Unlike
 * CommonAPI, none of these methods takes an Authorization argument.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.setting.Setting;
import com.dorrara.core.bean.units.Tables;
import com.dorrara.core.bean.version.Version;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RxCommonAPI {
    @Headers("Cache-Control: max-age=120")
    @POST("/v3/events/")
    Observable<Response<ResponseBody>> event(@Body RequestBody logInfo);


    @POST("/v3/logs/")
    @Headers("Cache-Control: max-age=120")
    Observable<ResponseBody> log(@Body RequestBody logInfo);

    @GET("v3/theme/")
    Observable<ResponseBody> getTheme(@Query("partner") String partner, @Query("platform") String platform);


    @GET
    @Headers("IgnoreCache: ignore")
    Observable<ResponseBody> getFile(@Url String url);

    @PATCH("/v3/appliances/notifications/{notification_id}/")
    Observable<Response<ResponseBody>> acknowledgeNotification(@Path("notification_id") int notificationId);

    /**
     * The first argument is sent as the platform query parameter and the second as uuid; null
     * values are left out.
     */
    @GET("/v3/preferences/")
    Observable<List<Setting>> getGlobalPreferences(@Query("platform") String partner, @Query("uuid") String uuid);

    /**
     * The query parameter url=productCode is appended to whatever address is passed in, after any
     * query that address already has.
     */
    @GET
    Observable<Response<ResponseBody>> getShortUrl(@Url String url, @Query("url") String productCode);

    @GET("/v3/version/")
    Observable<Version> checkVersion(@QueryMap Map<String, Object> checkVersionParams);

    @GET("v3/get_tabs/")
    @Headers("Cache-Control: max-age=120")
    Observable<Tables> getTables();

    /**
     * Streaming leaves the body unbuffered, so the subscriber must read it and close it.
     */
    @GET
    @Streaming
    @Headers("IgnoreCache: ignore")
    Observable<Response<ResponseBody>> getVideoFile(@Url String url);
}
