/*
 * Declares market calls for products, premium recipes, recipe search, bundle lists, bundle details
 * and bundle search. Every method sends the custom IgnoreCache header and returns the parsed body,
 * so any non-2xx status reaches the subscriber as an error.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.market.BundleSearchResult;
import com.dorrara.core.bean.market.IndividualSearchResult;
import com.dorrara.core.bean.market.MarketBundle;
import com.dorrara.core.bean.market.MarketBundleDetail;
import com.dorrara.core.bean.market.MarketProduct;
import com.dorrara.core.bean.market.MarketRecipe;
import com.dorrara.core.bean.response.ListResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RxMarketAPI {
    @Headers("IgnoreCache: ignore")
    @GET("/v3/products/")
    Observable<List<MarketProduct>> getMarketProductes();

    @Headers("IgnoreCache: ignore")
    @GET("/v3/premium_recipes/")
    Observable<ListResponse<MarketRecipe>> getMarketRecipeList(@QueryMap Map<String, Object> stringObjectMap);

    @Headers("IgnoreCache: ignore")
    @GET("/v3/search/query")
    Observable<IndividualSearchResult> getRecipeSearch(@QueryMap Map<String, Object> stringObjectMap);

    @Headers("IgnoreCache: ignore")
    @GET("/v3/bundle_lists/")
    Observable<ListResponse<MarketBundle>> getBundleListList(@QueryMap Map<String, Object> stringObjectMap);

    @Headers("IgnoreCache: ignore")
    @GET("/v3/bundle_lists/{id}")
    Observable<MarketBundle> getBundleList(@Path("id") int bundleId);

    @Headers("IgnoreCache: ignore")
    @GET("/v3/bundles/{id}/")
    Observable<MarketBundleDetail> getBundleDetail(@Path("id") int bundleId);

    @Headers("IgnoreCache: ignore")
    @GET("/v3/bundles/search/query")
    Observable<BundleSearchResult> getBundleSearchResult(@QueryMap Map<String, Object> stringObjectMap);
}
