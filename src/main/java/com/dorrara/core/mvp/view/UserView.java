/*
 * Contract that shows a User, with a loading state before it.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.user.User;

public interface UserView {
    void showUserLoading();

    void showUser(User model);
}
