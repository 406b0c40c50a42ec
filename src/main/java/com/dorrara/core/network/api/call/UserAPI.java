/*
 * Defines the user calls: getting a token from o/token/ in three ways (a form grant with partner,
 * caller-built multipart parts, or a refresh token), following a user and changing the password.
 * The token calls return a parsed LoginResponse, while the others return the raw ResponseBody,
 * which the caller must close.
 */
package com.dorrara.core.network.api.call;

import com.dorrara.core.bean.authorization.LoginResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UserAPI {

    /**
     * Form-encoded, so grant_type and partner are sent as body fields, and a null field value is
     * left out of the body.
     */
    @FormUrlEncoded
    @POST("o/token/")
    Call<LoginResponse> loginWithoutUser(@Header("Authorization") String authorization,
                                         @Field("grant_type") String grantType,
                                         @Field("partner") String partner);


    @Multipart
    @POST("o/token/")
    Call<LoginResponse> login(@Header("Authorization") String authorization,
                              @Part List<MultipartBody.Part> bodyList);


    @PUT("/v3/user/following/{var}/")
    Call<ResponseBody> following(@Header("Authorization") String token, @Path("var") String followingID);


    /**
     * Sends no Authorization header; the client credentials travel as form fields alongside the
     * refresh token.
     */
    @FormUrlEncoded
    @POST("o/token/")
    Call<LoginResponse> loginWithRefreshToken(@Field("grant_type") String grantType,
                                              @Field("refresh_token") String refresh_token,
                                              @Field("client_id") String client_id,
                                              @Field("client_secret") String client_secret);
    @PUT("v3/user/password/")
    Call<ResponseBody> changePwd(@Header("Authorization") String header, @Body RequestBody pwd);

}
