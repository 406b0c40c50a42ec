/*
 * Contract that shows a list of Newsfeed or an empty state.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.notification.Newsfeed;

import java.util.List;

public interface NewsfeedView {

    void showArticlesEmpty();

    void showNewsfeeds(List<Newsfeed> newsfeeds);

}
