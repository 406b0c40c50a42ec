/*
 * Login screen contract: a LoginResponse result, the Retrofit error Response with an OkHttp
 * ResponseBody, and showing and hiding a loading state.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.authorization.LoginResponse;

import retrofit2.Response;

public interface LoginView {
    void showLoginResult(LoginResponse loginResponse);

    void onLoginError2(Response<okhttp3.ResponseBody> response);

    void showLoginLoading();

    void hideLoginLoading();
}
