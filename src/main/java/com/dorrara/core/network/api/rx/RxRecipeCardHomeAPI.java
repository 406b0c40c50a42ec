/*
 * Declares two reads of the recipe card list, one with arbitrary query parameters and one with
 * only the search term q.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.recipecard.RecipeCardBean;
import com.dorrara.core.bean.response.ListResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RxRecipeCardHomeAPI {
    @GET("/v3/recipe_cards/")
    Observable<Response<ListResponse<RecipeCardBean>>> getRecipeCards(@QueryMap Map<String, Object> params);

    /**
     * A null keyword leaves q out, so the request matches getRecipeCards with an empty map.
     */
    @GET("/v3/recipe_cards/")
    Observable<Response<ListResponse<RecipeCardBean>>> searchRecipeCards(@Query("q") String keyword);

}
