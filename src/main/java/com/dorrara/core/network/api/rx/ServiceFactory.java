/*
 * Turns any of these interfaces into a working client through the single Retrofit instance held by
 * RxHttpClient.
 */
package com.dorrara.core.network.api.rx;

import com.dorrara.core.network.RxHttpClient;

public class ServiceFactory {
    public static <T> T createService(Class<T> serviceClass) {
        return RxHttpClient.getInstance().getRetrofit().create(serviceClass);
    }
}
