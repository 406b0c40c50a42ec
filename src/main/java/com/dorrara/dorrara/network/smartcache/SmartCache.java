package com.dorrara.dorrara.network.smartcache;

import android.content.Context;

import com.dorrara.core.network.cache.CacheStore;
import com.dorrara.core.network.cache.RxCacheFactory;

import java.io.File;

import okhttp3.Request;

import retrofit2.Response;

/**
 * Disk store of the last response body of each GET, one file per request URL in the app's cache
 * folder (core's disk cache, in a folder of its own). initialize empties it (on log out, so no
 * user's data outlives the session).
 */
public class SmartCache implements CacheStorage {

    private static final String FOLDER = "smart_cache";

    private CacheStore store;

    private SmartCache(Context context) {
        store = RxCacheFactory.create(context, FOLDER);
    }

    public static SmartCache create(Context context) {
        return new SmartCache(context);
    }

    @Override
    public synchronized <T> byte[] readCache(Request request) {
        return store.getResponseBytes(request);
    }

    @Override
    public synchronized <T> void writeCache(Response<T> response, byte[] cache) {
        store.putResponse(response, cache);
    }

    @Override
    public synchronized void initialize(Context context) {
        File[] files = new File(context.getCacheDir(), FOLDER).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        store = RxCacheFactory.create(context, FOLDER);
    }
}
