package com.dorrara.dorrara.common.listener;

/**
 * Told when a paged list could not load. An empty first page counts as an error unless onEmpty is
 * overridden; onEndReached has no default effect.
 */
public interface ErrorListener {
    void onError();

    default void onEmpty() {
        onError();
    }

    default void onEndReached() {
    }
}
