/*
 * Contract notified of a changed int position or of a reset.
 */
package com.dorrara.core.mvp.view;

public interface PositionView {

    void onPositionChanged(int position);

    void onPositionReset();
}
