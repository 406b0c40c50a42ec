/*
 * Fetches the user's preferences from RxUserAPI and reports them through a ResultCallback on the
 * main thread. It returns the subscription's Disposable, or null when no API was supplied.
 */
package com.dorrara.core.presenter.home;

import com.dorrara.core.bean.user.UserPreference;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUserAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class PreferencePresenter {
    RxUserAPI userAPI;

    public PreferencePresenter(RxUserAPI userAPI) {
        this.userAPI = userAPI;
    }

    /**
     * A null userAPI returns null and never calls the callback.
     */
    public Disposable loadPreferences(final ResultCallback<UserPreference> callback){
        if (userAPI == null) {
            return null;
        }

        SCObserver scObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                UserPreference userPreference = (UserPreference) o;
                onResult(userPreference);
            }

            public void onResult(UserPreference pref) {
                // The base SCObserver receives the preference object before the callback.
                super.onNext(pref);
                callback.onSuccess(pref);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                // An HTTP error maps to its status code and error body. Any other throwable,
                // including one raised while reading the body, maps to -1 and the original error's
                // message.
                try {
                    HttpException ex = (HttpException) e;
                    callback.onError(ex.code(), ex.response().errorBody().string());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    callback.onError(-1, e.getMessage());
                }
            }
        };

        Observable<UserPreference> observable = userAPI.getPreferences()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(scObserver);
        return scObserver.disposable;
    }
}
