package com.dorrara.dorrara.react.shoppinglist;

/**
 * Whether the user is still signed in to the store.
 */
public interface IGrocerCheckLoginCallBack {
    void checkLoginResult(boolean isLogin);
}
