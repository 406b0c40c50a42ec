/*
 * Declares recipe calls for details, comments, suggestions and user photos, plus liking,
 * reporting, uploading and deleting. Photo endpoints address a photo by its id and type joined
 * with a hyphen in one path segment. Methods whose only result is a status wrap it in Response, so
 * every HTTP status arrives as a value, while those returning parsed beans emit non-2xx statuses
 * as errors.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.RecipeSuggest;
import com.dorrara.core.bean.recipe.UserComment;
import com.dorrara.core.bean.recipe.UserPhoto;
import com.dorrara.core.bean.response.ListResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RxRecipeAPI {
    /**
     * This relative path has no leading slash, so it resolves under the base URL's path, unlike
     * the /v3 paths below.
     */
    @GET("v3/recipes/{id}/")
    Observable<Recipe> getRecipe(@Path("id")int recipeId, @QueryMap Map<String, Object> translate);

    /**
     * Same request as getRecipe; only the result is wrapped in Response, so non-2xx statuses are
     * emitted as values.
     */
    @GET("v3/recipes/{id}/")
    Observable<Response<Recipe>> getRecipeNoCache(@Path("id")int recipeId, @QueryMap Map<String, Object> translate);

    @GET("/v3/recipes/{id}/comments/")
    Observable<ListResponse<UserComment>> getRecipesComment(@Path("id") int recipeId,
                                                   @Query("page") int pageNum,
                                                   @Query("page_size") int pageSize);

    @GET("/v3/recipes/{id}/suggestions/")
    Observable<ListResponse<RecipeSuggest>> getSuggestions(@Path("id") int recipeId,
                                                  @QueryMap Map<String, Object> stringObjectMap);

    @GET("/v3/recipes/{id}/photos/")
    Observable<ListResponse<UserPhoto>> getAllUserPhotos(@Path("id") int recipeId,
                                                @Query("page") int pageNum,
                                                @Query("page_size") int pageSize);

    /**
     * For recipeId 12, photoId 5 and photoType "a", the path becomes
     * /v3/recipes/12/photos/5-a/flag/.
     */
    @POST("/v3/recipes/{id}/photos/{photo_id}-{photo_type}/flag/")
    Observable<Response<ResponseBody>> reportPhoto(@Path("id") int recipeId,
                               @Path("photo_id") int photoId,
                               @Path("photo_type") String photoType);

    /**
     * Parts without names must be ready-built MultipartBody.Part objects, each carrying its own
     * name and content type.
     */
    @Multipart
    @POST("/v3/recipes/{id}/cooked/")
    Observable<UserPhoto> uploadRecipeCooked(@Path("id") int recipeId,
                                    @Part List<MultipartBody.Part> files);

    /**
     * recipeLike and deleteRecipeLike share this path and differ only in HTTP method.
     */
    @POST("v3/recipes/{id}/like/")
    Observable<Response<ResponseBody>> recipeLike(@Path("id") int recipeId);

    @DELETE("v3/recipes/{id}/like/")
    Observable<Response<ResponseBody>> deleteRecipeLike(@Path("id") int recipeId);

    @DELETE("/v3/recipes/{id}/photos/{photo_id}-{photo_type}/")
    Observable<Response<ResponseBody>> deleteUserPhoto(@Path("id") int recipeId,
                                @Path("photo_id") int photoId,
                                @Path("photo_type") String photoType);

    /**
     * Uses recipe_id in the path where the other methods use id; the argument order still puts the
     * recipe first.
     */
    @DELETE("/v3/recipes/{recipe_id}/comments/{comment_id}/")
    Observable<Response<ResponseBody>> deleteComment(@Path("recipe_id") int recipeId,
                                       @Path("comment_id") int commentId);

    @POST("/v3/recipes/{id}/photos/{photo_id}-{photo_type}/like/")
    Observable<Response<ResponseBody>> likeUserPhoto(@Path("id") int recipeId,
                                 @Path("photo_id") int photoId,
                                 @Path("photo_type") String photoType);

    @DELETE("/v3/recipes/{id}/photos/{photo_id}-{photo_type}/like/")
    Observable<Response<ResponseBody>> unlikeUserPhoto(@Path("id") int recipeId,
                                   @Path("photo_id") int photoId,
                                   @Path("photo_type") String photoType);

    /**
     * Posts the comment as caller-built multipart parts and parses the created comment from the
     * reply.
     */
    @Multipart
    @POST("/v3/recipes/{id}/comments/")
    Observable<UserComment> sendComments(@Path("id") int recipeId,
                                @Part List<MultipartBody.Part> partList);

    @POST("/v3/recipes/{id}/comments/{comment_id}/flag/")
    Observable<Response<ResponseBody>> reportComments(@Path("id") int recipeId,
                                        @Path("comment_id") int commentId);



}
