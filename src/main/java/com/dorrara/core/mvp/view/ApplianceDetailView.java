/*
 * Screen contract that takes either an ApplianceDetail to display or the Throwable of a failure.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.appliance.ApplianceDetail;

public interface ApplianceDetailView {
    void showApplianceDetail(ApplianceDetail applianceDetail);

    void showApplianceError(Throwable throwable);
}
