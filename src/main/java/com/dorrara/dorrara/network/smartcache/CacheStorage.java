/*
 * Byte-array cache that is read by request, written against a response, and initialized with a
 * Context.
 */
package com.dorrara.dorrara.network.smartcache;

import android.content.Context;

import okhttp3.Request;

import retrofit2.Response;

public interface CacheStorage {
    <T> byte[] readCache(Request request);
    <T> void writeCache(Response<T> response, byte[] cache);
    void initialize(Context context);
}
