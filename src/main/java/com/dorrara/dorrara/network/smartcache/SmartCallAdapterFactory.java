/*
 * Plugs into Retrofit so that service methods declared to return AsyncCall receive a SmartCall
 * that wraps Retrofit's own Call. get accepts only such return types and builds a
 * SmartCallAdapter, whose adapt wraps each Call. SmartCall.enqueue then decides per request
 * whether to read and write the shared CacheStorage. SmartConverters turns cached bytes into a
 * body and a body back into bytes, using the Retrofit instance, type and annotations it is given.
 * Every callback, cached or from the network, is posted through mainThread.
 */
package com.dorrara.dorrara.network.smartcache;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Serves service methods that return AsyncCall&lt;T&gt;. A GET of a typed body without the
 * "IgnoreCache" header is answered twice when its last response is cached: first from the cache, then from the network;
 * every successful network body is cached again. All callbacks run on the main thread.
 */
public class SmartCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Any value of this header, even an empty one, turns caching off, because enqueue only checks
     * that the header is present.
     */
    private static final String IGNORE_CACHE = "IgnoreCache";

    private final CacheStorage cache;
    private final Executor mainThread = new MainThreadExecutor();

    public SmartCallAdapterFactory(CacheStorage cache) {
        this.cache = cache;
    }

    /** Empties the cache (see CacheStorage.initialize). */
    public void initCache(Context context) {
        cache.initialize(context);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so Retrofit
        // tries the next registered factory.
        if (getRawType(returnType) != AsyncCall.class) {
            return null;
        }
        // A raw AsyncCall without a type argument fails when the service is created, not when it
        // is called.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("AsyncCall must have a type parameter, e.g. AsyncCall<ResponseBody>");
        }
        // For AsyncCall<ListResponse<CookBook>> this yields ListResponse<CookBook>; a wildcard
        // such as ? extends X yields X.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new SmartCallAdapter<>(responseType, annotations, retrofit);
    }

    private final class SmartCallAdapter<T> implements CallAdapter<T, AsyncCall<T>> {
        private final Type responseType;
        private final Annotation[] annotations;
        private final Retrofit retrofit;

        SmartCallAdapter(Type responseType, Annotation[] annotations, Retrofit retrofit) {
            this.responseType = responseType;
            this.annotations = annotations;
            this.retrofit = retrofit;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public AsyncCall<T> adapt(Call<T> call) {
            return new SmartCall<>(call, responseType, annotations, retrofit);
        }
    }

    private final class SmartCall<T> implements AsyncCall<T> {
        private final Call<T> call;
        private final Type responseType;
        private final Annotation[] annotations;
        private final Retrofit retrofit;

        SmartCall(Call<T> call, Type responseType, Annotation[] annotations, Retrofit retrofit) {
            this.call = call;
            this.responseType = responseType;
            this.annotations = annotations;
            this.retrofit = retrofit;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            Request request = call.request();
            // Raw bodies are streams that can be read only once, so they are never cached.
            final boolean useCache = "GET".equals(request.method()) && request.header(IGNORE_CACHE) == null
                    && responseType != ResponseBody.class;
            if (useCache) {
                // The cache is read synchronously on the caller's thread before the network call
                // is enqueued, so the cached answer is always posted first.
                byte[] cached = cache.readCache(request);
                if (cached != null) {
                    // If the stored bytes do not deserialize to a body, no cached answer is sent
                    // and the caller waits for the network alone.
                    T body = SmartConverters.deserializeBody(retrofit, responseType, annotations, cached);
                    if (body != null) {
                        // Response.success wraps the body in a synthetic 200 response, so the
                        // caller's first onResponse looks like a normal success. Callers must
                        // therefore tolerate two onResponse calls for one enqueue.
                        final Response<T> cachedResponse = Response.success(body);
                        mainThread.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(call, cachedResponse);
                            }
                        });
                    }
                }
            }
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(final Call<T> c, final Response<T> response) {
                    // Only successful responses with a body replace the cached entry; HTTP errors
                    // leave the previous entry in place and still reach the caller through
                    // onResponse.
                    if (useCache && response.isSuccessful() && response.body() != null) {
                        cache.writeCache(response, SmartConverters.serializeBody(retrofit, response.body(), responseType, annotations));
                    }
                    mainThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(c, response);
                        }
                    });
                }

                @Override
                public void onFailure(final Call<T> c, final Throwable t) {
                    // A failure does not touch the cache, so a caller may see a cached onResponse
                    // followed by onFailure.
                    mainThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(c, t);
                        }
                    });
                }
            });
        }
    }
}
