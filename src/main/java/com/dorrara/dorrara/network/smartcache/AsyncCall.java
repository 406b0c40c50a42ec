/*
 * Starts a call asynchronously and passes its outcome to a Retrofit callback.
 */
package com.dorrara.dorrara.network.smartcache;

import retrofit2.Callback;

public interface AsyncCall<T> {
    void enqueue(Callback<T> callback);
}
