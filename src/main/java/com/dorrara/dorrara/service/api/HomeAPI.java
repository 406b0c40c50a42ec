/*
 * Declares two Retrofit GET endpoints, one for home scrolls as a paged list and one for search
 * results; each sends the caller's Authorization header and turns each queryMap entry into a query
 * parameter.
 */
package com.dorrara.dorrara.service.api;

import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.homedata.SearchResponse;
import com.dorrara.dorrara.network.smartcache.AsyncCall;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface HomeAPI {

    @GET("/v3/homescrolls/")
    AsyncCall<ListResponse<HomeData>> getHomeScrolls(@Header("Authorization") String bearer, @QueryMap Map<String, Object> queryMap);

    @GET("/v3/search/query")
    AsyncCall<SearchResponse> getHomeSearch(@Header("Authorization") String bearer, @QueryMap Map<String, Object> queryMap);

}
