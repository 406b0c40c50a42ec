/*
 * Comment list contract: clearing, showing a ListResponse of Comment with a refresh flag, paging
 * by cookbook id and page number, and end and error states.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.article.Comment;
import com.dorrara.core.bean.response.ListResponse;

public interface CommentListView {

    void clearComments();

    void showComments(ListResponse<Comment> model, boolean refresh);

    void loadMoreComments(int cookbookId, int page);

    void showNoMoreComments();

    void showCommentError();

    void refreshComments(int cookbookId, int articleId);

}
