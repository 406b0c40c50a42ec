/*
 * Two-outcome callback used by ChroniclePresenter and PreferencePresenter.
 */
package com.dorrara.core.presenter.home;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onError(int code, String message);
}
