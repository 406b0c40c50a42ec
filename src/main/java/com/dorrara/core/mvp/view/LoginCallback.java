/*
 * Login result callback; both outcomes carry a LoginResponse.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.authorization.LoginResponse;

public interface LoginCallback {
    void onLoginSuccess2(LoginResponse loginResponse);

    void onLoginFailure(LoginResponse loginResponse);
}
