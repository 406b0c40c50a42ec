package com.dorrara.core.network;

import com.dorrara.core.bean.response.ListResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Calls that the React Native screens make themselves (none is in the Java code): the tests read
 * back with them what core posted, over core's own Retrofit stack.
 */
interface ScreenReadAPI {
    @GET("/v3/meals/?page_size=100")
    Observable<ListResponse<JsonObject>> meals();

    @GET("/v3/shopping_lists/default/")
    Observable<JsonObject> shoppingList();

    @GET("/v3/user/transactions/?page_size=100")
    Observable<ListResponse<JsonObject>> transactions();

    @POST("/v3/onboarding/")
    Observable<JsonObject> finishOnboarding(@Body JsonObject answers);
}
