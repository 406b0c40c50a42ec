/*
 * Declares RxJava appliance calls for updating an appliance with form fields, reading its details,
 * and posting callbacks and commands either by manufacturer name or by appliance id. Map values
 * become strings through toString, so {"default": true} posts the body default=true.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.Appliances.Appliances;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RxApplianceAPI {

    @FormUrlEncoded
    @POST("/v3/appliances/{appliance_id}/")
    Observable<ResponseBody> changeApplianceDefault(
            @Path("appliance_id") int appliance_id, @FieldMap Map<String, Object> p);

    /**
     * Wrapping the result in Response emits non-2xx replies as values instead of errors, so
     * callers can read the status code.
     */
    @GET("/v3/appliances/{appliance_id}/")
    Observable<Response<Appliances>> getApplianceInfo(@Path("appliance_id") int appliance_id, @QueryMap Map<String, Object> p);

    @FormUrlEncoded
    @POST("/v3/appliances/{manufacturer}/callback/")
    Observable<ResponseBody> manufacturerCallback(@Path("manufacturer") String manufacturer, @FieldMap Map<String, Object> p);

    @FormUrlEncoded
    @POST("/v3/appliances/{manufacturer}/command/")
    Observable<ResponseBody> manufacturerCommand(@Path("manufacturer") String manufacturer, @FieldMap Map<String, Object> p);

    /**
     * Combines query parameters from the map with a raw body whose content type comes from the
     * RequestBody itself.
     */
    @POST("/v3/appliances/{appliance_id}/command/")
    Observable<Response<ResponseBody>> sendApplianceCommand(@Path("appliance_id") int appliance_id,
                             @QueryMap Map<String, Object> p,
                             @Body RequestBody body);

}
