/*
 * Generic selection contract that passes both the index and the item, plus a way to clear the
 * selection.
 */
package com.dorrara.core.mvp.view;

public interface SelectionView<T> {
    void onItemSelected(int selectedIndex, T item);

    void clearSelection();
}
