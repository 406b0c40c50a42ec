/*
 * Declares Retrofit endpoints for the signed-in user: token login, password change, following and
 * unfollowing, purchases, transactions and device token updates. The POST, PUT and DELETE methods
 * return a plain Retrofit Call, while the two GETs carry IgnoreCache and return AsyncCall.
 */
package com.dorrara.dorrara.service.api;

import com.dorrara.core.bean.market.DailyFreeCredits;
import com.dorrara.core.bean.market.PurchaseResult;
import com.dorrara.core.bean.market.Transaction;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.dorrara.network.smartcache.AsyncCall;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface UserAPI {
    @Multipart
    @POST("o/token/")
    Call<LoginResponse> login(@Header("Authorization") String basic,
            @Part List<MultipartBody.Part> params
    );

    @PUT("v3/user/password/")
    Call<ResponseBody> changePwd(
            @Header("Authorization") String bearer,
            @Body RequestBody body);

    /**
     * This DELETE and the PUT below share one path, so only the HTTP method decides whether a
     * follow of var is removed or added.
     */
    @DELETE("/v3/user/following/{var}/")
    Call<ResponseBody> deleteFollow(
            @Header("Authorization") String bearer,
            @Path("var") String var);

    @PUT("/v3/user/following/{var}/")
    Call<ResponseBody> following(
            @Header("Authorization") String bearer,
            @Path("var") String var);

    @Headers("IgnoreCache: ignore")
    @GET("/v3/user/purchases/")
    AsyncCall<PurchaseResult> getPurchases(@Header("Authorization") String bearer);

    /**
     * getFreeCredits, unlockProduct and verifyPurchaseToken all POST to this path and differ only
     * in the body sent and the response type, DailyFreeCredits here and raw ResponseBody for the
     * other two.
     */
    @POST("/v3/user/transactions/")
    Call<DailyFreeCredits> getFreeCredits(
            @Header("Authorization") String bearer,
            @Body RequestBody body);

    @Headers("IgnoreCache: ignore")
    @GET("/v3/user/transactions/")
    AsyncCall<ListResponse<Transaction>> getTransactions(@Header("Authorization") String bearer,
                                                         @QueryMap Map<String, Object> params);


    @POST("/v3/user/transactions/")
    Call<ResponseBody> unlockProduct(@Header("Authorization") String bearer, @Body RequestBody body);

    @POST("/v3/user/transactions/")
    Call<ResponseBody> verifyPurchaseToken(@Header("Authorization") String bearer, @Body RequestBody body);

    /**
     * 用户token
     */
    @POST("/v3/user/")
    Call<ResponseBody> updateUserDeviceToken(@Header("Authorization") String bearer, @Body RequestBody body);
}
