package com.dorrara.dorrara.common;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer with empty callbacks, so a subscriber overrides only what it needs; errors are logged.
 */
public abstract class RxObserver implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "RxObserver onError");
    }

    @Override
    public void onComplete() {
    }
}
