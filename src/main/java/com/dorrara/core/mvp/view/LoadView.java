/*
 * Two-call contract that shows and hides a loading state.
 */
package com.dorrara.core.mvp.view;

public interface LoadView {
    void showLoading();
    void hideLoading();
}
