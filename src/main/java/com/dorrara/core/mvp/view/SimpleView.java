/*
 * Two-outcome contract with no payload, one call for success and one for failure.
 */
package com.dorrara.core.mvp.view;

public interface SimpleView {

    void onSimpleSuccess();

    void onSimpleFailure();

}
