/*
 * Concrete callback whose onStart, onResponseReceived and onSuccessfulResponse do nothing. In
 * onSuccess it sorts each response: successes and statuses 409, 404, 422 and 401 count as handled,
 * and 401 also starts a token refresh. Any other status is logged with its error body, both to the
 * crash log and to the server through ApiService. onError logs the request URL and whether an
 * Authorization header was sent, but only when a request was given to the constructor.
 */
package com.dorrara.dorrara.network.callback;

import com.orhanobut.logger.Logger;
import com.crashlytics.android.Crashlytics;
import com.dorrara.core.service.ApiService;
import com.dorrara.core.network.TokenRefresher;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Response;

public class RetrofitCallBack<T> extends BaseCallback<T> {

    /**
     * Set only when the second constructor gets a non-null request; while it is null, onError logs
     * nothing.
     */
    private Request request;


    public RetrofitCallBack() {

    }

    public RetrofitCallBack(Request realRequest) {

        if (null != realRequest) {
            request = realRequest;
        }
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onResponseReceived(Response<T> response) {


    }

    @Override
    public void onSuccessfulResponse(Response<T> response) {

    }

    @Override
    public void onSuccess(T result, Response<T> response) {

        // A 500 response is reported, while a 404 or 409 is silently accepted.
        if (!isHandledResponse(response)) {
            sendLogToServer3(response);
        }
    }

    public void sendLogToServer3(Response<T> response) {
        String errorLog = "[RetrofitCallBack.Class] [sendLogToServer()] ";
        errorLog = errorLog + " responseCode :" + response.code();

        if (null != response) {
            try {
                if (response.errorBody() != null) {
                    // OkHttp's string() reads the error body stream, so it can be consumed only
                    // once per response.
                    errorLog = errorLog + "  errorBody :" + response.errorBody().string();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Crashlytics.log(errorLog);
        ApiService.getInstance().sendLog(errorLog, "WARING");
    }

    private boolean isHandledResponse(Response<T> response) {

        if (response.isSuccessful()) {
            return true;
        }

        int code = response.code();
        if (code == 409) {
            return true;
        }

        if (code == 404) {
            return true;
        }

        if (code == 422) {

            return true;
        }

        if (code == 401) {
            // A new TokenRefresher is created for each 401 received.
            refreshToken();
            return true;
        }
        return false;
    }

    @Override
    public void onError(String msg) {

        try {
            if (request != null) {
                String responseLog = request.url().toString();
                // the header carries a credential, so only its presence is logged
                String authorization = request.header("Authorization") != null ? "<hidden>" : null;
                Logger.d((Object) ("[BaseCallBack] [onResponse] ---> " + "[Authorization = " + authorization + "] [ " + responseLog + " ] [ cause = " + msg + "]"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshToken() {
        TokenRefresher oauthManager = new TokenRefresher();
        oauthManager.tryToRefreshToken();
    }
}
