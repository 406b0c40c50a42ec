/*
 * Collects subscriptions in a CompositeDisposable so disposeAll can end them together, along with
 * the single deprecated disposable field.
 */
package com.dorrara.core.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 通过CompositeDisposable管理所有Disposable的删除，如果出现删除遗漏进行补充
 */

public abstract class RxPresenter {
    @Deprecated
    protected Disposable disposable;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void disposeAll() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (compositeDisposable != null) {
            // clear disposes every added item but leaves the container open, so addDisposable
            // keeps working afterwards.
            compositeDisposable.clear();
        }
    }

    public boolean addDisposable(Disposable disposable) {
        return this.compositeDisposable.add(disposable);
    }
}
