/*
 * Static shortcuts that create Retrofit service proxies from whichever Retrofit instance
 * RetrofitManager currently selects, and that read the current token or return "" when none is
 * stored.
 */
package com.dorrara.dorrara.network;

import com.dorrara.core.manager.TokenManager;

public class ApiUtils {

    public static <T> T createService(Class<T> serviceClass) {
        return RetrofitManager.getInstance().getRetrofit().create(serviceClass);
    }

    public static String getToken(boolean isContainPrefix) {
        return TokenManager.getCurrentToken() != null ? TokenManager.getCurrentToken().getToken() : "";
    }
}
