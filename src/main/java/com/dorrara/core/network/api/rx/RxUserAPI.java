/*
 * Maps the signed-in user's account, cookbook, purchase, newsfeed, appliance and token endpoints
 * onto Retrofit methods that return Observables, which ServiceFactory turns into working clients.
 * Methods typed Response<...> emit every reply, error statuses included, so callers must check the
 * code. Methods typed with a bare body instead signal an error on non-2xx replies. Some methods
 * take the Authorization header as an argument, and Retrofit leaves the header out when it is
 * null. Paths without a leading slash resolve against the base URL's path rather than its host
 * root.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.Appliances.Appliances;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.bean.cookbook.CookBookDetail;
import com.dorrara.core.bean.cookbook.CookbookRecipe;
import com.dorrara.core.bean.market.DailyFreeCredits;
import com.dorrara.core.bean.market.PurchaseResult;
import com.dorrara.core.bean.market.Transaction;
import com.dorrara.core.bean.notification.Newsfeed;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.response.ObjectResponse;
import com.dorrara.core.bean.user.LikeRecipe;
import com.dorrara.core.bean.user.PhotoResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.bean.user.UserPreference;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RxUserAPI {

  /**
   * Both ids are inserted into the path URL-encoded. A null id makes the request fail instead of
   * being sent.
   */
  @GET("/v3/user/cookbooks/{cookbook_id}/recipes/{recipe_id}/")
  Observable<Response<ResponseBody>> checkRecipeInCookbook(@Header("Authorization") String token,
      @Path("cookbook_id") String cookbook_id,
      @Path("recipe_id") String recipe_id);

  /**
   * Unlike the leading-slash paths here, this relative path lands under any path segment of the
   * base URL.
   */
  @GET("v3/user/cookbooks/")
  Observable<ListResponse<CookBook>> getCookBooks(
      @QueryMap Map<String, Object> options);

  @GET("v3/user/myrecipes/")
  Observable<Response<ListResponse<CookbookRecipe>>> getMyRecipes(
      @Header("Authorization") String token,
      @QueryMap Map<String, Object> options);

  @GET("/v3/user/like/")
  Observable<ListResponse<LikeRecipe>> getLikeRecipe(@QueryMap Map<String, Object> options);

  /**
   * Targets the same following/{var} path that following() PUTs to, using DELETE instead.
   */
  @DELETE("/v3/user/following/{var}/")
  Observable<Response<ResponseBody>> deleteFollow(@Path("var") String var);

  @PUT("/v3/user/following/{var}/")
  Observable<Response<ResponseBody>> following(@Path("var") String var);

  @GET("/v3/user/purchases/")
  Observable<Response<PurchaseResult>> getPurchases(@Header("Authorization") String token);

  ;

  /**
   * Posts to one named cookbook path. createCookBook posts to the collection path instead.
   */
  @POST("v3/user/cookbooks/{var}/")
  Observable<Response<ResponseBody>> newCookbook(@Path("var") String var, @Body RequestBody requestBody);

  ;

  /**
   * Primitive int ids can never be null, so both path segments are always filled, written in
   * decimal.
   */
  @PUT("/v3/user/cookbooks/{cookbook_id}/recipes/{recipe_id}/")
  Observable<Response<ResponseBody>> addRecipeToCookbook(@Path("cookbook_id") int cooks_book_id,
      @Path("recipe_id") int recipe_id);

  @DELETE("v3/user/cookbooks/{var}/")
  Observable<Response<ResponseBody>> deleteCookbook(@Path("var") int var);

  @PUT("v3/user/cookbooks/{var}/")
  Observable<Response<ResponseBody>> updateCookbook(@Path("var") int var, @Body RequestBody requestBody);

  @DELETE("/v3/user/cookbooks/{cookbook_id}/recipes/{recipe_id}/")
  Observable<Response<ResponseBody>> deleteRecipeFromCookbook(@Path("cookbook_id") int cookbook_id,
      @Path("recipe_id") int recipe_id);

  /**
   * Unlike the other cookbook calls, the body arrives wrapped in ObjectResponse. The map supplies
   * extra query values such as paging.
   */
  @GET("/v3/user/cookbooks/{cookbook_id}/")
  Observable<Response<ObjectResponse<CookBookDetail>>> getRecipesInCookBook(
      @Path("cookbook_id") int cookbook_id,
      @QueryMap Map<String, Object> options);

  /**
   * The second part's name embeds a filename, so its Content-Disposition reads name="file";
   * filename="image.png" whatever the image actually is.
   */
  @Multipart
  @POST("v3/user/photo/")
  Observable<Response<PhotoResponse>> updatePhoto(@Part("fileName") String fileName,
      @Part("file\"; filename=\"image.png") RequestBody file);

  /**
   * Fields are sent as a form-encoded body. A null field is left out rather than sent empty.
   */
  @FormUrlEncoded
  @POST("o/token/")
  Observable<LoginResponse> login(@Field("username") String username, @Field("password") String password,
      @Field("partner") String partner,
      @Field("grant_type") String grant);

  /**
   * Authenticates the client through the Authorization header. Only grant_type and partner go in
   * the form body.
   */
  @FormUrlEncoded
  @POST("o/token/")
  Observable<LoginResponse> loginWithoutUser(
      @Header("Authorization") String accessSecret, @Field("grant_type") String grant, @Field("partner") String partner);

  /**
   * Sends the options as query parameters on the POST rather than as a form body.
   */
  @Deprecated
  @POST("o/token/")
  Observable<LoginResponse> loginWithoutUser(
      @Header("Authorization") String accessSecret, @QueryMap Map<String, Object> options);

  @GET("/v3/user/newsfeeds/")
  Observable<Response<ListResponse<Newsfeed>>> getNewsfeeds(@QueryMap Map<String, Object> options);

  @PUT("/v3/user/newsfeeds/{message_id}/")
  Observable<Response<ResponseBody>> setNewsfeedsToRead(@Path("message_id") int message_id);

  /**
   * Posts to the same resource as updateUser, but through the leading-slash path, so the two
   * differ only if the base URL has a path.
   */
  @POST("/v3/user/")
  Observable<Response<ResponseBody>> updateUserDeviceToken(@Body RequestBody requestBody);

  /**
   * unlockProduct, getFreeCredits and verifyPurchaseToken share this endpoint. Only the body sent,
   * the header and the type the reply is parsed into differ.
   */
  @POST("/v3/user/transactions/")
  Observable<Response<ResponseBody>> unlockProduct(@Header("Authorization") String token, @Body RequestBody requestBody);

  @POST("/v3/user/transactions/")
  Observable<Response<DailyFreeCredits>> getFreeCredits(@Header("Authorization") String token, @Body RequestBody requestBody);

  @POST("/v3/user/transactions/")
  Observable<Response<ResponseBody>> verifyPurchaseToken(@Body RequestBody requestBody);

  @GET("/v3/user/preferences/")
  Observable<UserPreference> getPreferences();

  @POST("/v3/user/preferences/")
  Observable<Response<ResponseBody>> updatePreferences(@Body RequestBody requestBody);

  @PUT("v3/user/password/")
  Observable<Response<ResponseBody>> changePwd(@Body RequestBody requestBody);

  @POST("v3/user/")
  Observable<Response<ResponseBody>> updateUser(@Body RequestBody body);

  /**
   * registration
   */
  @Multipart
  @POST("/v3/registration/")
  Observable<Response<ResponseBody>> registration(@Header("Authorization") String token,
      @Part List<MultipartBody.Part> parts);

  @POST("/v3/user/cookbooks/")
  Observable<Response<ResponseBody>> createCookBook(@Body RequestBody body);

  @GET("/v3/user/transactions/")
  Observable<Response<ListResponse<Transaction>>> getTransactions(
      @Header("Authorization") String token,
      @QueryMap Map<String, Object> queryMap);

  /**
   * A null partner drops the query parameter altogether.
   */
  @GET("v3/user/")
  Observable<User> getUserDetail(@Query("partner") String partner);

  @GET("/v3/user/appliances/")
  Observable<List<Appliances>> getAppliances(@QueryMap Map<String, Object> queryMap);

  /**
   * The no-argument overload hits the collection path. The partner overload below addresses one
   * partner's sub-path and adds query values.
   */
  @GET("/v3/user/appliance_connections/")
  Observable<List<Appliances>> getApplianceConnections();

  @GET("/v3/user/appliance_connections/{partner}/")
  Observable<List<Appliances>> getApplianceConnections(@Path("partner") String partner, @QueryMap Map<String, Object> queryMap);

  /**
   * Same pairing as the GET overloads: the plain path or one partner's sub-path.
   */
  @DELETE("/v3/user/appliance_connections/")
  Observable<List<Appliances>> deleteApplianceConnections();

  @DELETE("/v3/user/appliance_connections/{partner}/")
  Observable<List<Appliances>> deleteApplianceConnections(@Path("partner") String partner, @QueryMap Map<String, Object> queryMap);

  @GET("/v3/user/premium_recipes/")
  Observable<ListResponse<CookbookRecipe>> getPremiumRecipes(@QueryMap Map<String, Object> queryMap);

  //Bundles
  @GET("/v3/user/bundles/")
  Observable<Response<ListResponse<CookBook>>> getBundles(@QueryMap Map<String, Object> queryMap);

  /**
   * Same grant as the other login, plus an explicit Authorization header that is omitted when
   * null.
   */
  @FormUrlEncoded
  @POST("o/token/")
  Observable<LoginResponse> login(
      @Header("Authorization") String authorization, @Field("username") String username,
      @Field("password") String password, @Field("partner") String partner,
      @Field("grant_type") String grant_type);

  /**
   * Sends the client id and secret inside the form body rather than in a header.
   */
  @FormUrlEncoded
  @POST("o/token/")
  Observable<LoginResponse> loginWithRefreshToken(@Field("grant_type") String grant_type,
      @Field("refresh_token") String refresh_token, @Field("client_id") String client_id,
      @Field("client_secret") String client_secret);
}
