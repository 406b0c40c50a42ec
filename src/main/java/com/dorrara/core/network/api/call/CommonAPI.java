/*
 * Declares Retrofit call definitions for event and log uploads, theme and file downloads,
 * notification acknowledgement and global preferences. Methods that take an Authorization token
 * send it per call, and a null token leaves the header out. IgnoreCache is a custom header sent as
 * written. CacheTag return types need a matching call adapter on the Retrofit instance, or the
 * service method fails to build.
 */
package com.dorrara.core.network.api.call;

import com.dorrara.core.bean.setting.Setting;
import com.dorrara.core.network.cache.CacheTag;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommonAPI {
    @Headers("Cache-Control: max-age=120")
    @POST("/v3/events/")
    Call<ResponseBody> event(@Header("Authorization") String token, @Body RequestBody logInfo);


    @POST("/v3/logs/")
    @Headers("Cache-Control: max-age=120")
    Call<ResponseBody> log(@Header("Authorization") String token, @Body RequestBody logInfo);


    /**
     * Without a leading slash this path resolves under the base URL's path, while the "/v3/..."
     * paths start again from the host root.
     */
    @GET("v3/theme/")
    @Headers("IgnoreCache: ignore")
    CacheTag<ResponseBody> getTheme(@Header("Authorization") String token, @Query("partner") String partner, @Query("platform") String platform);


    @GET
    @Headers("IgnoreCache: ignore")
    CacheTag<ResponseBody> getFile(@Url String url);


    @PATCH("/v3/appliances/notifications/{notification_id}/")
    Observable<Response<ResponseBody>> acknowledgeNotification(@Path("notification_id") int notificationId);

    @GET("/v3/preferences/")
    @Headers("IgnoreCache: ignore")
    CacheTag<List<Setting>> getGlobalPreferences(@Header("Authorization") String token, @QueryMap HashMap<String, Object> params);
}
