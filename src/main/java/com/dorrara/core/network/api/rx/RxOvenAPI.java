/*
 * Declares one command POST whose manufacturer segment is fixed in the path; the map body is
 * serialized by the Retrofit instance's converter.
 */
package com.dorrara.core.network.api.rx;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RxOvenAPI {
    @POST("/v3/appliances/lg/command/")
    Observable<ResponseBody> sendCmdToOven(@Body Map<String, Object> body);

}
