/*
 * Combines a JSON copy of a response, kept in the client's string cache under a key, with a
 * network observable. The disk source parses the cached text with Gson on an io thread, delivers
 * on the main thread and records in a shared flag whether it emitted. concat subscribes to the
 * network source only after the disk source completes, so the flag is settled before the refresh
 * filter reads it.
 */
package com.dorrara.core.network.cache2;

import com.google.gson.Gson;
import com.dorrara.core.network.RxHttpClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

public class CacheFetcher {

    public static <T> Observable<T> loadWithCache(final String key, Observable<T> ongoing, final Type type, boolean refresh, boolean cache2web) {
        final Gson genericGson = new Gson();
        // One flag per call, shared by every subscription of the returned observable.
        final AtomicBoolean cacheHit = new AtomicBoolean(false);
        Observable<T> disk = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                String json = RxHttpClient.getInstance().getRxCache().getString(key);
                T result = (T) genericGson.fromJson(json, type);
                // A null parse result completes with no item, so concat goes straight on to the
                // network source.
                if (null != result) {
                    cacheHit.set(true);
                    e.onNext(result);
                    e.onComplete();
                } else {
                    cacheHit.set(false);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        if (refresh) {
            // Store fresh results in the cache and drop them when the cache already answered
            ongoing = ongoing.filter(new Predicate<T>() {
                @Override
                public boolean test(T t) throws Exception {
                    if (null != t) {
                        RxHttpClient.getInstance().getRxCache().putString(key, genericGson.toJson(t));
                    }
                    // Non-null items are cached even when they are dropped; without refresh,
                    // network items are neither cached nor filtered, so a cache hit is followed by
                    // the network value as well.
                    return !cacheHit.get();
                }
            });
        }

        if (cache2web) {
            // The disk source is never subscribed, so cacheHit stays false and a refresh filter
            // passes every item.
            return ongoing;
        } else {
            return Observable.concat(disk, ongoing);
        }
    }

}
