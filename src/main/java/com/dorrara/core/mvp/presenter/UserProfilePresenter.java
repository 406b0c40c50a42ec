/*
 * Sends follow and unfollow requests for a partner id through RxUserAPI and reports to the single
 * SimpleView given at construction. Each call subscribes an SCResponseObserver, with the work on
 * an io thread and the results on the main thread. The base handleResponse sees each response
 * first, and the view is called only for a successful status; other statuses and errors produce no
 * view callback here.
 */
package com.dorrara.core.mvp.presenter;

import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.SimpleView;
import com.dorrara.core.network.SCResponseObserver;
import com.dorrara.core.network.api.rx.RxUserAPI;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class UserProfilePresenter extends RxPresenter {
    private final String TAG = UserProfilePresenter.class.getSimpleName();
    private SimpleView profileView;
    private RxUserAPI userApi;

    public UserProfilePresenter(RxUserAPI userApi, SimpleView profileView) {
        this.userApi = userApi;
        this.profileView = profileView;
    }

    public void followUser(final String partnerId) {
        if (userApi == null) {
            // Without an API there is nothing to call, so the request is skipped after logging.
            Logger.t(TAG).d((Object) "RxUserAPI is null");
            return;
        }

        SCResponseObserver responseObserver = new SCResponseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void handleResponse(Response response) {
                super.handleResponse(response);
                if (profileView == null) {
                    return;
                }
                // isSuccessful covers status codes 200 through 299; any other status leaves the
                // view untouched.
                if (response.isSuccessful()) {
                    profileView.onSimpleSuccess();
                }
            }
        };
        // Each request overwrites the inherited disposable field. After a follow and then an
        // unfollow, only the second observer's disposable is kept there.
        disposable = responseObserver.disposable;

        userApi.following(partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void unfollowUser(final String partnerId) {
        if (userApi == null) {
            Logger.t(TAG).d((Object) "RxUserAPI is null");
            return;
        }

        SCResponseObserver responseObserver = new SCResponseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void handleResponse(Response response) {
                super.handleResponse(response);
                if (profileView == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    profileView.onSimpleFailure();
                }
            }
        };
        disposable = responseObserver.disposable;

        userApi.deleteFollow(partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
