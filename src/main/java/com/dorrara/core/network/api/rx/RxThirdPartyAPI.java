/*
 * Fetches an external token and hands back the raw response for the caller to parse.
 */
package com.dorrara.core.network.api.rx;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;

public interface RxThirdPartyAPI {

  @GET("/v3/external_token/")
  Observable<Response<ResponseBody>> getAliTTSAccessToken();
}
