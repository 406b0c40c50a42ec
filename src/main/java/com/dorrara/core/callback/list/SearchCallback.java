/*
 * Receives the outcome of a search: a response body, a failure, or not-found reported as empty.
 */
package com.dorrara.core.callback.list;

import com.dorrara.core.bean.homedata.SearchResponse;

public interface SearchCallback {
    void onSuccess(SearchResponse resp);
    void onFailure();
    void onEmpty();
}
