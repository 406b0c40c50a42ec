/*
 * CookBook list contract: showing a ListResponse, loading, empty and error states, a refresh, and
 * an update result reported per position.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.bean.response.ListResponse;

public interface CookBookView {
    void showCookBooks(ListResponse<CookBook> cookBooks);

    void onCookBookUpdated(boolean isSuccess, int position);

    void hideCookBookLoading();

    void showNoCookBooks();

    void showCookBookError();

    void showCookBookLoading();

    void onCookBookRefresh();

}
