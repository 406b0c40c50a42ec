/*
 * Storage for response bytes, looked up by request, plus string values stored, read and removed by
 * key.
 */
package com.dorrara.core.network.cache;

import okhttp3.Request;

import retrofit2.Response;

public interface CacheStore {
    <T> void putResponse(Response<T> response,byte[] responsePayload);

    <T> byte[] getResponseBytes(Request request);

    <T> void putString(String key,String str);

    String getString(String key);

    void remove(String key);
}
