/*
 * Renews the access token and reports the outcome as a TokenEvent on the default EventBus: 1 on
 * success, -1 when there is no stored token or the request fails. A stored refresh token selects
 * the user refresh path; otherwise a public token is requested with the client's Basic
 * authorization. Both paths save the new token through TokenService before posting success. The
 * public disposable field is shared with the observer subclasses, which store their subscription
 * in it.
 */
package com.dorrara.core.network;

import com.dorrara.core.BasicSdk;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.event.TokenEvent;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.manager.TokenService;
import com.dorrara.core.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class TokenRefresher {

    /**
     * Written by the subclasses' onSubscribe and read when they dispose; this class itself never
     * sets it.
     */
    public Disposable disposable;

    public void tryToRefreshToken() {
        LoginResponse loginResponse = TokenManager.getCurrentToken();
        // With no current token there is nothing to refresh from, so failure is posted at once and
        // no request is made.
        if (loginResponse == null) {
            EventBus.getDefault().post(new TokenEvent(-1));
            return;
        }
        if (!CommonUtils.isNullOrEmpty(loginResponse.refresh_token)) {
            //Login user, use refresh token
            freshTokenWithLogin(loginResponse);
        } else {
            //Not login, request new common public token
            freshTokenWithoutLogin();
        }
    }

    private void freshTokenWithLogin(LoginResponse loginResponse) {
        // Client id and secret come from RxHttpClient's static fields at the time of the call.
        TokenService.refreshTokenAsync(
                RxHttpClient.getInstance().getClientId(),
                RxHttpClient.getInstance().getClientSecret(),
                loginResponse, new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        onTokenRefreshed(loginResponse);
                    }

                    public void onTokenRefreshed(LoginResponse loginResponse) {
                        // The new token is saved before the success event goes out, so a listener
                        // that retries at once sends it.
                        TokenService.saveToken(loginResponse);
                        EventBus.getDefault().post(new TokenEvent(1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post(new TokenEvent(-1));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void freshTokenWithoutLogin() {
        String mpid;
        // A null or empty appKey is sent as an empty string, never as null.
        if (CommonUtils.isNullOrEmpty(BasicSdk.getInstance().appKey)){
            mpid = "";
        }else {
            mpid = BasicSdk.getInstance().appKey;
        }
        // getBasicAuthorization returns null when the client credentials are missing, and that
        // null is passed on as is.
        TokenService.requestPublicTokenAsync(
                RxHttpClient.getInstance().getBasicAuthorization(),
                mpid,
                new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        onTokenRefreshed(loginResponse);
                    }

                    public void onTokenRefreshed(LoginResponse loginResponse) {
                        // Saves before posting, in the same order as the user path.
                        TokenService.saveToken(loginResponse);
                        EventBus.getDefault().post(new TokenEvent(1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post(new TokenEvent(-1));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
