/*
 * Static entry points that build a fresh request object for each call and start it immediately.
 * Results reach the caller only through the callback. These methods return nothing, so the
 * Disposable from load is not passed back.
 */
package com.dorrara.core.facade;

import com.dorrara.core.callback.list.HomeCallback;
import com.dorrara.core.callback.list.SearchCallback;
import com.dorrara.core.home.request.HomeDataRequest;
import com.dorrara.core.home.request.SearchRequest;

import java.util.List;

public class RequestFacade {

    public static void loadHomeData(int page, int pageSize, HomeCallback callback) {
        new HomeDataRequest(page, pageSize).load(callback);
    }

    public static void loadSearch(List<String> keywords, int page, int pageSize,SearchCallback callback){
        new SearchRequest(keywords,page,pageSize).load(callback);
    }



}
