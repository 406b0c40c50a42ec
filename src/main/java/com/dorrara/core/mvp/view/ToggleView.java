/*
 * Contract for an on-or-off state change and a reset.
 */
package com.dorrara.core.mvp.view;

public interface ToggleView {

    void onToggled(boolean isOn);

    void resetToggle();
}
