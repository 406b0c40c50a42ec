package com.dorrara.core.mvp.view;

import retrofit2.Response;

/**
 * Command callbacks: the command was accepted, or the failed Retrofit response.
 */
public interface ApiCallback {
    void onCommandSent();

    void onResponse(Response<okhttp3.ResponseBody> response);
}
