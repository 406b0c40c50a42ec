/*
 * Observer that logs errors, starts a token refresh when an HTTP 401 arrives, and disposes its
 * subscription on error or completion; emitted items are ignored here.
 */
package com.dorrara.core.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public class SCObserver<T> extends TokenRefresher implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SCObserver", e.toString());
        try {
            // A non-HTTP error fails this cast and lands in the empty catch, so only HTTP status
            // codes reach the checks below.
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 401) {
                Log.e("SCObserver", "Token is expired!");
                tryToRefreshToken();
            } else if (httpException.code() == 500) {
                Log.e("SCObserver", "Response code : 500!");
            }
        } catch (Exception ex) {
            // not an HTTP error, nothing to check
        }

        // disposable is the shared field from TokenRefresher, set in onSubscribe.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
