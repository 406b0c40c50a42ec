/*
 * Declares one call that posts a raw request body to the meals endpoint and emits the Response
 * whatever its status.
 */
package com.dorrara.core.network.api.rx;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RxMealAPI {
    @POST("/v3/meals/")
    Observable<Response<ResponseBody>> addRecipeToMeal(@Body RequestBody body);

}
