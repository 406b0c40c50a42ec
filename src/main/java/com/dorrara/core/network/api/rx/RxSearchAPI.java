/*
 * Declares the search endpoints as Retrofit calls that return RxJava Observables. ServiceFactory
 * supplies the implementation, and a request is sent only when the Observable is subscribed.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.bean.homedata.SearchResponse;
import com.dorrara.core.bean.search.Candidates;
import com.dorrara.core.bean.search.QuickSearch;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RxSearchAPI {

  /**
   * Each map entry becomes one query parameter. Retrofit fails the request on a null map, key or
   * value.
   */
  @GET("/v3/search/query")
  Observable<SearchResponse> getHomeSearch(@QueryMap Map<String, Object> options);

  @GET("/v3/quicksearch/")
  Observable<List<QuickSearch>> getQuickSearchInfo();

  @GET("/v3/search/terms/")
  Observable<Candidates> getSearchTerms(@QueryMap Map<String, Object> options);
}
