/*
 * Declares Retrofit GET endpoints for a single recipe by id and for that recipe's suggestions,
 * with query options passed through a map.
 */
package com.dorrara.dorrara.service.api;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.RecipeSuggest;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.dorrara.network.smartcache.AsyncCall;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RecipeAPI {

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's path rather than
     * at the host root.
     */
    @GET("v3/recipes/{id}/")
    AsyncCall<Recipe> getRecipe(@Header("Authorization") String bearer,
                                @Path("id") int id,
                                @QueryMap Map<String, Object> params);

    /**
     * Same request as getRecipe plus the IgnoreCache header, so each caller picks the variant it
     * needs.
     */
    @Headers("IgnoreCache: ignore")
    @GET("v3/recipes/{id}/")
    AsyncCall<Recipe> getRecipeNoCache(@Header("Authorization") String bearer,
                                       @Path("id") int id,
                                       @QueryMap Map<String, Object> params);

    @GET("/v3/recipes/{id}/suggestions/")
    AsyncCall<ListResponse<RecipeSuggest>> getSuggestions(@Header("Authorization") String bearer,
                                                          @Path("id") int id,
                                                          @QueryMap Map<String, Object> params);

}
