/*
 * Supplies default hooks for BaseCallback: onRequestStart, onRawResponse and onSuccessfulResponse
 * do nothing, onSuccess builds an error log text for statuses it does not treat as handled, and
 * onError logs the stored request's URL and whether it had an Authorization header. Subclasses can
 * override any hook.
 */
package com.dorrara.core.network.callback;

import android.util.Log;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Response;

public class RetrofitCallback<T> extends BaseCallback<T> {
    private static final String TAG = "RetrofitCallBack";
    /**
     * Read by onError, which logs only while this is non-null.
     */
    private Request request;

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onSuccess(T body, Response<T> response) {
        // Only statuses that isHandledError rejects, such as 500, reach sendLogToServer2.
        if (!isHandledError(response)) {
            sendLogToServer2(response);
        }
    }

    @Override
    public void onError(String cause) {
        try {
            if (request != null) {
                String url = request.url().toString();
                String authHeader = request.headers("Authorization").isEmpty() ? "No Authorization" : "[hidden]";
                Log.d(TAG, "[BaseCallBack] [onResponse] ---> [Authorization = " + authHeader + "] [ " + url + " ] [ cause = " + cause + "]");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void sendLogToServer2(Response<T> response) {
        String log = "[RetrofitCallBack.Class] [sendLogToServer()] ";
        log += " responseCode :" + response.code();

        // string() reads the error body to its end and closes it, so it cannot be read again
        // afterwards.
        if (response != null && response.errorBody() != null) {
            try {
                log += "  errorBody :" + response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    // Successful responses and these status codes are handled elsewhere.
    private boolean isHandledError(Response<T> response) {
        if (response.isSuccessful()) {
            return true;
        }
        // For example, 401 returns true and skips the log text, while 403 falls through and
        // returns false.
        switch (response.code()) {
            case 409:
                return true;

            case 404:
                return true;

            case 422:
                return true;

            case 401:
                return true;
        }
        return false;
    }

    @Override
    public void onRawResponse(Response<T> response) {
    }

    @Override
    public void onSuccessfulResponse(Response<T> response) {

    }
}
