/*
 * Extends ListView2 with page callbacks that carry the page number and total pages, a page error
 * message, and an end-of-paging state.
 */
package com.dorrara.core.mvp.view;

public interface PagedListView<T> extends ListView2<T> {
    void onPageLoaded(int pageNum, int totalPages, boolean append);

    void onPageError(int pageNum, String errorMessage);

    void onPageRefreshed(int pageNum, int totalPages, boolean refresh);

    void showPagingEnd();
}
