/*
 * Contract for an action on a UserComment, bracketed by show and hide loading calls.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.recipe.UserComment;

public interface UserCommentActionView {
    void showActionLoading();
    void onCommentAction(UserComment comment);
    void hideActionLoading();
}
