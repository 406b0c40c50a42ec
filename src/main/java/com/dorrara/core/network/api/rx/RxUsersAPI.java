/*
 * Reads other users' public data: their recipes, likes, cookbooks, followers and following, plus
 * name-based user search, Facebook friend lookup and single profiles. Paging comes either from
 * explicit page and page_size values or from a caller-supplied query map. Every call except
 * getUsersByName returns the full Response, so callers see status codes. Only getMyRecipes sends
 * an extra header, and only deleteRecipeFromCoobook deletes.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.bean.cookbook.CookBookDetail;
import com.dorrara.core.bean.cookbook.CookbookRecipe;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.response.ObjectResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.bean.user.UserItem;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RxUsersAPI {

  /**
   * Adds the fixed IgnoreCache header to every call of this method.
   */
  @GET("/v3/users/{userid}/myrecipes/")
  @Headers({"IgnoreCache: ignore"})
  Observable<Response<ListResponse<CookbookRecipe>>> getMyRecipes(@Path("userid") int userid,
      @QueryMap Map<String, Object> queryMap);

  @GET("/v3/users/{userid}/following/")
  Observable<Response<ListResponse<User>>> getFollowing(@Path("userid") int userid,
      @Query("page") int page, @Query("page_size") int pageSize);

  @GET("/v3/users/{userid}/followers/")
  Observable<Response<ListResponse<User>>> getFollowers(@Path("userid") int userid,
      @Query("page") int page, @Query("page_size") int pageSize);

  /**
   * The token travels in the query string, so it becomes part of the request URL.
   */
  @GET("/v3/user/icon_share_facebook/friends/")
  Observable<Response<ListResponse<User>>> getFriends(@Query("token") String fbToken,
      @Query("page") int page, @Query("page_size") int pageSize);

  /**
   * This call and both getUsersBySearch overloads hit the same endpoint. Here a non-2xx reply
   * arrives as an error rather than a Response.
   */
  @GET("v3/users/")
  Observable<ListResponse<UserItem>> getUsersByName(@Query("name") String name, @Query("page") int page,
      @Query("page_size") int pageSize);

  /**
   * A null name drops the name parameter, which makes this call send the same request as the
   * overload below.
   */
  @GET("v3/users/")
  Observable<Response<ListResponse<UserItem>>> getUsersBySearch(@Query("name") String name,
      @Query("page") int page,
      @Query("page_size") int pageSize);

  @GET("v3/users/")
  Observable<Response<ListResponse<UserItem>>> getUsersBySearch(@Query("page") int page,
      @Query("page_size") int pageSize);

  /**
   * The id is a String here, while the other user calls use int ids.
   */
  @GET("v3/users/{id}/")
  Observable<Response<User>> getUsersProfile(@Path("id") String id);

  @GET("/v3/users/{userid}/like/")
  Observable<Response<ListResponse<CookbookRecipe>>> getLikeCookbooks(@Path("userid") int userid,
      @QueryMap Map<String, Object> queryMap);

  @GET("/v3/users/{userid}/cookbooks/")
  Observable<Response<ListResponse<CookBook>>> getUsersCookBooks(@Path("userid") int userid,
      @QueryMap Map<String, Object> queryMap);

  @GET("/v3/users/{userid}/cookbooks/{var}/")
  Observable<Response<ObjectResponse<CookBookDetail>>> getRecipesInCookBook(@Path("userid") int userid,
      @Path("var") int var,
      @QueryMap Map<String, Object> queryMap);

  /**
   * The user id parameter is named var but fills the {userid} segment.
   */
  @DELETE("/v3/users/{userid}/cookbooks/{cookbook_id}/recipes/{recipe_id}/")
  Observable<Response<ResponseBody>> deleteRecipeFromCoobook(@Path("userid") int var,
      @Path("cookbook_id") int cookbook_id, @Path("recipe_id") int recipe_id);

}
