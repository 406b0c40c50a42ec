/*
 * Callbacks TabPresenter calls to switch tabs, set tab titles, open intents and enter or leave
 * edit mode.
 */
package com.dorrara.dorrara.profile.tab;

import android.content.Intent;

public interface TabView {

    void openIntent(Intent intent);

    void showTab(int tabId);

    void showTabTitle(int tabId, String title);

    void showEmpty();

    void clearEditState();

    void enterEditMode();

    void exitEditMode();
}
