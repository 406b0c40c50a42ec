/*
 * Raw observer that expects retrofit Response objects: onNext casts each item and passes it to
 * handleResponse, which disposes the subscription on a non-2xx status and logs every non-null
 * response.
 */
package com.dorrara.core.network;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public class SCResponseObserver<T> extends TokenRefresher implements Observer {

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(Object o) {
        // Any other item type throws ClassCastException here, out of onNext.
        Response<T> response = (Response<T>) o;
        handleResponse(response);
    }

    public void handleResponse(Response<T> response) {
        if (response != null && !response.isSuccessful()) {
            if (response.code() == 401) {
                // no special handling for 401 here
            }
            // 判断状态做出响应
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        if (response != null) {
            Logger.d("SCResponseObserver", response.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; unlike SCObserver, nothing is disposed or refreshed.
        Logger.e("SCResponseObserver", e);
    }

    @Override
    public void onComplete() {
    }


}
