package com.dorrara.core.mvp.view;

import retrofit2.Response;

/**
 * Request callbacks: a start notice and the Retrofit response.
 */
public interface ApiCallback {
    void onStart();

    void onResponse(Response<okhttp3.ResponseBody> response);
}
