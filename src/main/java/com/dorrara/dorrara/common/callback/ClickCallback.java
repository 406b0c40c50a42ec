package com.dorrara.dorrara.common.callback;

/**
 * Click on the action of a popup message.
 */
public interface ClickCallback {
    void onClick();
}
