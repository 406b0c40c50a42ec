/*
 * Carries whether an appliance operation succeeded and a resulting state. The one-argument
 * constructor leaves the state at PREHEAT.
 */
package com.dorrara.core.event.appliances;

import com.dorrara.core.manager.ApplianceState;

public class CallBackEvent {
    public ApplianceState state = ApplianceState.PREHEAT;
    public boolean isSuccessful;

    public CallBackEvent(boolean successful) {
        isSuccessful = successful;
    }

    public CallBackEvent(boolean isSuccessful, ApplianceState state) {
        this.isSuccessful = isSuccessful;
        this.state = state;
    }
}
