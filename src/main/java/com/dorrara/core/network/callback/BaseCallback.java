/*
 * Adapts Retrofit's Callback into five hooks that subclasses implement. Every response or failure
 * first calls onRequestStart. A response then calls onSuccessfulResponse only for 2xx codes, and
 * onRawResponse and onSuccess for every status, while a failure calls onError with a message.
 * Exceptions from onRawResponse, onSuccess and the logging are caught and logged.
 */
package com.dorrara.core.network.callback;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {

    private static final String TAG = "BaseCallBack";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onRequestStart();
        if (response == null) {
            onError("response null");
            return;
        }

        // This call is outside the try block below, so an exception thrown here leaves onResponse
        // and skips onSuccess.
        if (response.isSuccessful()) {
            onSuccessfulResponse(response);
        }

        try {
            onRawResponse(response);
            // Also runs for error statuses, when body() is null and the error content is in
            // errorBody().
            onSuccess(response.body(), response);
            String url = response.raw().request().url().toString();
            // Only whether the header is present is logged, never its value.
            String authHeader = response.raw().request().headers().names().contains("Authorization") ? "[hidden]" : "No Authorization";
            Log.d(TAG, "[BaseCallBack] [onResponse] ---> [ statusCode =" + response.code() + " ]"
                    + "[Authorization = " + authHeader + "]" + " [ " + url + " ]");
        } catch (Exception e) {
            Log.d(TAG, "BaseCallBack<T>  e:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onRequestStart();
        // A failure with no cause goes to onError with the throwable itself, and nothing is logged.
        if (t == null || t.getCause() == null) {
            onError(t == null ? "failure null" : t.toString());
            return;
        }
        // With a cause, onError gets the cause's text; for example, a wrapped IOException yields
        // that IOException's toString.
        onError(t.getCause().toString());
        Log.d(TAG, "[BaseCallBack] [onFailure] ---> [ statusCode = " + t.getCause() + " ]" + " [" + t.getCause().toString() + "]");

    }


    public abstract void onRequestStart();

    public abstract void onSuccess(T body, Response<T> response);

    public abstract void onError(String message);

    @Deprecated
    public abstract void onRawResponse(Response<T> response);

    public abstract void onSuccessfulResponse(Response<T> response);

}
