/*
 * UserComment screen contract: a ListResponse page with a position and a runtime-update flag, a
 * single comment, an empty state, like updates and removal results.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.recipe.UserComment;
import com.dorrara.core.bean.response.ListResponse;

public interface UserCommentView {

    void showUserCommentsEmpty();

    void showUserComments(
            ListResponse<UserComment> model,
            int position,
            boolean runtimeUpdate
    );

    void showUserComment(UserComment comment);

    void onCommentLikeUpdated(UserComment data, boolean isLike);

    void onCommentRemoved(UserComment data, boolean success);
}
