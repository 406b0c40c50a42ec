/*
 * Obtains OAuth tokens without user credentials and passes them to a LoginCallback.
 * loginClientCredentials requests a client-credentials token for a partner and sends the client's
 * Basic authorization from RxHttpClient. refreshToken exchanges a refresh token and sends the
 * client id and secret from RxHttpClient as request values instead. Both stop before any request
 * when the API is null or their key argument is blank, and both keep their observer's disposable
 * in the inherited disposable field.
 */
package com.dorrara.core.mvp.presenter;

import android.util.Log;

import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.LoginCallback;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserTokenPresenter extends RxPresenter {
    private final String TAG = UserTokenPresenter.class.getSimpleName();
    private LoginCallback tokenView;
    private RxUserAPI userApi;

    public UserTokenPresenter(RxUserAPI userApi, LoginCallback tokenView) {
        this.userApi = userApi;
        this.tokenView = tokenView;
    }

    public void loginClientCredentials(String partnerId) {
        if (userApi == null) {
            Log.e(TAG, "RxUserAPI is null!");
            return;
        }

        // A blank partner id ends the call after logging, so the view receives no callback at all.
        if (CommonUtils.isNullOrEmpty(partnerId)) {
            Log.e(TAG, "The partner id is null");
            return;
        }

        SCObserver responseObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                onTokenReceived((LoginResponse) o);
            }

            public void onTokenReceived(LoginResponse response) {
                if (tokenView != null) {
                    tokenView.onLoginSuccess2(response);
                }
            }
        };
        disposable = responseObserver.disposable;

        String clientAuthorization = RxHttpClient.getInstance().getBasicAuthorization();
        // The fixed "client_credentials" value is sent with the partner id, and no user name or
        // password is involved.
        userApi.loginWithoutUser(clientAuthorization, "client_credentials", partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void refreshToken(String partnerId, String refreshToken) {
        if (userApi == null) {
            Log.e(TAG, "RxUserAPI is null!");
            return;
        }

        // Only the refresh token is checked here; a blank one ends the call after logging.
        if (CommonUtils.isNullOrEmpty(refreshToken)) {
            Log.e(TAG, "The refresh token id is null");
            return;
        }

        SCObserver responseObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                onTokenRefreshed((LoginResponse) o);
            }

            public void onTokenRefreshed(LoginResponse response) {
                if (response != null && tokenView != null) {
                    tokenView.onLoginFailure(response);
                }
            }
        };
        disposable = responseObserver.disposable;

        // The fixed "refresh_token" value and the caller's token are sent together with the client
        // id and secret, which are read from the shared RxHttpClient at call time.
        userApi.loginWithRefreshToken("refresh_token", refreshToken
                , RxHttpClient.getInstance().getClientId()
                , RxHttpClient.getInstance().getClientSecret())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
