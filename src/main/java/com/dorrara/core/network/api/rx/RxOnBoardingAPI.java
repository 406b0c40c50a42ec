/*
 * Declares one GET whose type=check query is fixed in the path, emitting the Response whatever its
 * status.
 */
package com.dorrara.core.network.api.rx;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;

public interface RxOnBoardingAPI {
    @GET("/v3/onboarding/?type=check")
    Observable<Response<ResponseBody>> getOnBoardingCheck();

}
