/*
 * Declares RxJava appliance calls for setting a default appliance, listing the user's appliances,
 * sending a command and reading appliance details.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.appliance.ApplianceDetail;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RxAppliances {

    /**
     * Has no body parameter, so Retrofit sends the POST with an empty body.
     */
    @POST("/v3/appliances/{appliance_id}/")
    Observable<Response<ResponseBody>> setDefaultAppliance(@Path("appliance_id") int appliance_id);

    @GET("/v3/user/appliances/")
    Observable<Response<ResponseBody>> getAllAppliances(
            @QueryMap Map<String, Object> p);

    @POST("/v3/appliances/{appliance_id}/command/")
    Observable<Response<ResponseBody>> sendCmdToAppliance(
            @Path("appliance_id") int appliance_id, @QueryMap Map<String, Object> p, @Body RequestBody body);
    /**
     * Emits the parsed body directly, so any non-2xx status reaches subscribers as an error
     * instead of a value.
     */
    @GET("/v3/appliances/{appliance_id}/")
    Observable<ApplianceDetail> getApplianceDetail(@Path("appliance_id") int applianceId, @QueryMap Map<String, Object> p);
}
