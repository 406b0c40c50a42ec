package com.dorrara.core.network.api.rx;

import io.reactivex.q;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RxMealAPI {
    /**
     * The caller builds the body, including its content type.
     */
    @POST("/v3/meals/")
    q<Response<ResponseBody>> addRecipeToMeal(@Body RequestBody body);

}
