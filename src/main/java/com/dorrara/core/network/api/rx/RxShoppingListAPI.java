package com.dorrara.core.network.api.rx;

import io.reactivex.q;

import okhttp3.x;
import okhttp3.z;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RxShoppingListAPI {
  /**
   * The Response wrapper exposes status and headers, and a non-2xx reply arrives as a value rather
   * than an error.
   */
  @POST("/v3/shopping_lists/default/")
  q<Response<z>> addToDefault(@Body x requestBody);
}
