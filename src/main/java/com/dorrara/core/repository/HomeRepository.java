/*
 * Builds query maps for the home feed and the home search and passes them to the Rx home API,
 * returning its observables unchanged.
 */
package com.dorrara.core.repository;

import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.homedata.SearchResponse;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.network.api.rx.RxHomeAPI;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class HomeRepository extends BaseRepository<RxHomeAPI> {
    public Observable<Response<ListResponse<HomeData>>> getHomeScrolls2(int offset, int limit) {
        Map<String, Object> request = new HashMap<>();
        request.put("page", offset);
        request.put("page_size", limit);
        return api.getHomeScrolls(request);
    }

    public Observable<Response<SearchResponse>> searchHome(List<String> filterKeys, int offset, int limit) {
        // identity map so that several "q"/"fq" entries can coexist
        Map<String, Object> request = new IdentityHashMap<>();
        // offset is a 1-based page here, turned into a row index: offset 3 with limit 20 gives
        // start 40.
        request.put("start", (offset - 1) * limit);
        request.put("rows", limit);
        for (String filterKey : filterKeys) {
            if (!filterKey.contains(":")) {
                // A fresh String per key keeps entries distinct in the identity map; terms without
                // a colon, such as shoes, go as q, while field terms like color:red go as fq.
                request.put(new String("q"), filterKey);
            } else {
                request.put(new String("fq"), filterKey);
            }
        }
        return api.getSCHomeSearch(request);
    }
}
