package com.dorrara.dorrara.common.listener;

/**
 * Click on one row of a list: key names the action (may be null), position carries the id the row
 * stands for, data is the row's item.
 */
public interface ItemClickListener<T> {
    void onItemClick(String key, int position, T data);
}
