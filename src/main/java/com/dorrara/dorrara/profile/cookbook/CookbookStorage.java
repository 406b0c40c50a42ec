/*
 * Keeps one shared in-memory map from cookbook id to CookBook in the single enum constant, so
 * every caller sees the same entries. A null input or an unknown id gives a new empty CookBook
 * instead of null.
 */
package com.dorrara.dorrara.profile.cookbook;

import android.util.SparseArray;

import com.dorrara.core.bean.cookbook.CookBook;

public enum CookbookStorage {

    INSTANCE;

    private SparseArray<CookBook> cookBookMap;

    CookbookStorage() {

        cookBookMap = new SparseArray<>();
    }

    public CookBook putCookBook(CookBook cookBook) {
        if (cookBook == null) {
            return new CookBook();
        }

        int key = cookBook.getId();

        // An existing entry with the same id is replaced.
        cookBookMap.put(key, cookBook);

        return cookBook;
    }

    public void removeCookbook(CookBook cookbook) {

        if (cookbook == null) {
            return;
        }

        int key = cookbook.getId();

        cookBookMap.remove(key);

    }

    public CookBook getCookbook(int id) {

        if (cookBookMap.get(id) != null) {
            return cookBookMap.get(id);
        }

        return new CookBook();
    }
}
