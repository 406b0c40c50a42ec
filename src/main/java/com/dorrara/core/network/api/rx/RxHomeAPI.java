/*
 * Declares home-screen calls for search terms, update info, home scrolls, chronicles, the home
 * filter and search queries. Only the first two take an Authorization token argument.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.chronicles.ChronicleEntry;
import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.homedata.SearchResponse;
import com.dorrara.core.bean.response.ListResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface RxHomeAPI {
    @GET("/v3/search/terms/")
    Observable<Response<ResponseBody>> getSearchDropdown (@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * Same path as checkVersion in RxCommonAPI, but returns the unparsed body.
     */
    @GET("/v3/version/")
    Observable<Response<ResponseBody>> getUpdateInfo(@Header("Authorization") String token);

    @GET("/v3/homescrolls/")
    Observable<Response<ListResponse<HomeData>>> getHomeScrolls(@QueryMap Map<String, Object> p);

    @GET("/v3/chronicles/")
    Observable<ListResponse<ChronicleEntry>> getChronicle(@QueryMap Map<String, Object> p);

    /**
     * Returns the raw body, which the subscriber must close.
     */
    @GET("/v3/homefilter/")
    Observable<ResponseBody> getHomeFilter(@QueryMap Map<String, Object> generateHomeFilterParam);

    /**
     * Same endpoint as getHomeSearch; wrapped in Response, so non-2xx statuses arrive as values
     * rather than errors.
     */
    @GET("/v3/search/query")
    Observable<Response<SearchResponse>> getSCHomeSearch(@QueryMap Map<String, Object> generateHomeFilterParam);

    @GET("/v3/search/query")
    Observable<SearchResponse> getHomeSearch(@QueryMap Map<String, Object> params);
}
