package com.dorrara.dorrara.react.shoppinglist;

/**
 * Result of a store login; token is whatever the store hands back for the signed-in user.
 */
public interface IGrocerLoginCallBack {
    void loginSuccess(Object token);

    void loginFailed(int errCode, String message);
}
