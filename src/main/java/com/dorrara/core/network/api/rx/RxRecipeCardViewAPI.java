/*
 * Declares calls to fetch and delete one recipe card by id, and to stream an image from any URL.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.recipecard.RecipeCardBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RxRecipeCardViewAPI {

    @GET("/v3/recipe_cards/{card_id}/")
    Observable<Response<RecipeCardBean>> getRecipeCard(@Path("card_id") int cardId);

    @DELETE("/v3/recipe_cards/{card_id}/")
    Observable<Response<ResponseBody>> deleteRecipeCard(@Path("card_id") int cardId);

    /**
     * Streaming keeps the body unbuffered, so the subscriber must read and close it; a non-2xx
     * status arrives as an error.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downPic(@Url String url);
}
