/*
 * Declares two recipe card saves: a multipart POST that creates a card from a name and an image,
 * and a multipart PUT that renames the card cardId.
 */
package com.dorrara.core.network.api.rx;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface RxRecipeCardAPI {

    @Multipart
    @POST("/v3/recipe_cards/")
    Observable<Response<ResponseBody>> saveRecipeCard(@Part("name") RequestBody name,
                                @Part("image\"; filename=\"test.jpg") RequestBody image);

    @Multipart
    @PUT("/v3/recipe_cards/{card_id}/")
    Observable<Response<ResponseBody>> saveRecipeCard(@Path("card_id") String cardId,
                                @Part("name") RequestBody name);
}
