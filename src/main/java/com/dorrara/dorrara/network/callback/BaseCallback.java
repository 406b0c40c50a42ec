/*
 * Adapts Retrofit's two-method callback into finer hooks that subclasses implement. Every response
 * or failure first triggers onStart. A null response or a failed call goes to onError with a text
 * message. A non-null response reaches onSuccessfulResponse only for a 2xx status, then
 * onResponseReceived and onSuccess for any status, and its status code and URL are logged.
 */
package com.dorrara.dorrara.network.callback;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {


    public abstract void onStart();


    public abstract void onSuccess(T result, Response<T> response);


    public abstract void onError(String msg);

    @Deprecated
    public abstract void onResponseReceived(Response<T> response);

    public abstract void onSuccessfulResponse(Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onStart();
        if (response == null) {
            onError("response null");
            return;
        }
        // Only onSuccessfulResponse is gated on a 2xx status; the hooks below still run for 404 or
        // 500 responses.
        if (response.isSuccessful()) {
            onSuccessfulResponse(response);
        }
        // Exceptions thrown by the hooks or the logging are caught here, so they never reach
        // Retrofit's callback thread.
        try {
            onResponseReceived(response);
            onSuccess(response.body(), response);
            String responseLog = response.raw().request().url().toString();
            String authorization = "No Authorization";
            if (response.raw().request().headers().names().contains("Authorization")) {
                // the header carries a credential, so only its presence is logged
                authorization = "<hidden>";
            }
            Logger.d((Object) ("[BaseCallBack] [onResponse] ---> " + "[ statusCode =" + response.code() + " ]" + "[Authorization = " + authorization + "] [ " + responseLog + " ]"));

        } catch (Exception e) {
            Logger.d((Object) ("BaseCallBack<T>  e:" + e.getMessage()));
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onStart();
        // A failure without a cause goes to onError with the throwable itself.
        if (t == null || t.getCause() == null) {
            onError(t == null ? "failure null" : t.toString());
            return;
        }
        // The cause's text is reported, not the outer throwable's.
        onError(t.getCause().toString());
        Logger.d((Object) ("[BaseCallBack] [onFailure] ---> " + "[ statusCode = " + t.getCause() + " ]" + " [" + t.getCause().toString() + "]"));
    }

}
