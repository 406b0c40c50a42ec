/*
 * Extends ListView2 with per-position change and error callbacks that carry a delete flag.
 * HomeData here is a type variable, not the bean class.
 */
package com.dorrara.core.mvp.view;

public interface HomeDataView<HomeData> extends ListView2<HomeData> {

    void onHomeDataChanged(int position, boolean delete);

    void onHomeDataError(int position, boolean delete, Throwable e);
}
