/*
 * Preference screen contract: a UserPreference model, an error message, an empty state and hiding
 * the loading state.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.user.UserPreference;

public interface UserPreferenceView {

    void showArticlesEmpty();

    void showPreferenceError(String errorMessage);

    void showPreference(UserPreference model);

    void hidePreferenceLoading();
}
