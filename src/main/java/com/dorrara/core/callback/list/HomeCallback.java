/*
 * Receives the outcome of a home-feed page load: items, failure, or no more items.
 */
package com.dorrara.core.callback.list;

import com.dorrara.core.bean.homedata.HomeData;

import java.util.List;

public interface HomeCallback {
    void onSuccess(List<HomeData> list);
    void onFailure();
    void onEmpty();

}
