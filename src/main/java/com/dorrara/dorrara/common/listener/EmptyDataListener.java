package com.dorrara.dorrara.common.listener;

/**
 * Marker for the listener a paged adapter keeps for an empty result; it declares no callbacks.
 */
public interface EmptyDataListener {
}
