/*
 * Declares Retrofit GET endpoints for market bundles, bundle lists, products, premium recipes, and
 * bundle or recipe search, each carrying the IgnoreCache header and the caller's Authorization
 * value. Results arrive as AsyncCall of the parsed beans, with list endpoints wrapped in
 * ListResponse or a plain List.
 */
package com.dorrara.dorrara.service.api;

import com.dorrara.core.bean.market.BundleSearchResult;
import com.dorrara.core.bean.market.IndividualSearchResult;
import com.dorrara.core.bean.market.MarketBundle;
import com.dorrara.core.bean.market.MarketBundleDetail;
import com.dorrara.core.bean.market.MarketProduct;
import com.dorrara.core.bean.market.MarketRecipe;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.dorrara.network.smartcache.AsyncCall;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MarketAPI {
    @Headers("IgnoreCache: ignore")
    @GET("/v3/bundle_lists/{id}")
    AsyncCall<MarketBundle> getBundleList(
            @Path("id") int id,
            @Header("Authorization") String bearer
    );

    @Headers("IgnoreCache: ignore")
    @GET("/v3/bundle_lists/")
    AsyncCall<ListResponse<MarketBundle>> getBundleListList(
            @Header("Authorization") String bearer,
            @QueryMap Map<String, Object> params
    );

    @Headers("IgnoreCache: ignore")
    @GET("/v3/bundles/{id}/")
    AsyncCall<MarketBundleDetail> getBundleDetail(
            @Header("Authorization") String bearer,
            @Path("id") int id
    );

    @Headers("IgnoreCache: ignore")
    @GET("/v3/products/")
    AsyncCall<List<MarketProduct>> getMarketTokens(@Header("Authorization") String bearer);

    @Headers("IgnoreCache: ignore")
    @GET("/v3/premium_recipes/")
    AsyncCall<ListResponse<MarketRecipe>> getMarketRecipeList(
            @Header("Authorization") String bearer,
            @QueryMap Map<String, Object> params
    );

    @Headers("IgnoreCache: ignore")
    @GET("/v3/bundles/search/query")
    AsyncCall<BundleSearchResult> getBundleSearchResult(@Header("Authorization") String bearer,
                                                        @QueryMap Map<String, Object> params);

    @Headers("IgnoreCache: ignore")
    @GET("/v3/search/query")
    AsyncCall<IndividualSearchResult> getRecipeSearch(@Header("Authorization") String bearer,
                                                      @QueryMap Map<String, Object> params);

}
