/*
 * Posts a caller-built body to the default shopping list and emits the raw Response, so callers
 * read the status themselves.
 */
package com.dorrara.core.network.api.rx;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RxShoppingListAPI {
  @POST("/v3/shopping_lists/default/")
  Observable<Response<ResponseBody>> addToDefault(@Body RequestBody requestBody);
}
