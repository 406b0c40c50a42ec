/*
 * WikiPresenter passes the response count as moreCount. It calls showNoMore for an empty first
 * page and showEmpty for a later 404.
 */
package com.dorrara.core.mvp.view;

import java.util.List;

public interface ListView2<T> {
    void showItems(List<T> items, int moreCount);

    void showEmpty();

    void showNoMore();
}
