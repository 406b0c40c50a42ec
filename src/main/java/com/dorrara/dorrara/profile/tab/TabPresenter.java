/*
 * Forwards tab actions to a TabView. Type codes show a tab, except that code 8 in handleIntent
 * opens the given Intent. setEditing always clears the edit state before entering or leaving edit
 * mode.
 */
package com.dorrara.dorrara.profile.tab;

import android.content.Intent;

public class TabPresenter {

    private TabView view;
    private int mode;

    public TabPresenter(int mode, TabView view) {

        this.mode = mode;
        this.view = view;
    }


    public void setEditing(boolean editing) {

        view.clearEditState();

        if (editing) {
            view.enterEditMode();
        } else {
            view.exitEditMode();
        }
    }

    public void handleAction(int type) {
        view.showTab(type);
    }

    public void handleIntent(int type, Intent intent) {

        if (type == 8) {
            view.openIntent(intent);
        } else {
            view.showTab(type);
        }
    }


    public void handleText(int type, String name) {
        view.showTabTitle(type, name);
    }


    public void resetView() {

        view.showEmpty();
    }
}
