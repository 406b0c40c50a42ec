/*
 * Callbacks a host implements so oven screens can report skip-auto changes, status changes with
 * optional Arg payloads, and a loaded appliance.
 */
package com.dorrara.dorrara.oven;

import com.dorrara.core.bean.appliance.ApplianceDetail;

public interface ApplianceListener {
    void onSkipChanged(boolean skipAuto, boolean... showDot);
    void onStatusChanged(int type, Arg... arg);
    void onApplianceLoaded(ApplianceDetail detail);

    class Arg {
        public Object obj;
        public int intVar;

        public Arg(Object obj) {
            this.obj = obj;
        }

        public Arg(int intVar) {
            this.intVar = intVar;
        }
    }
}
