package com.dorrara.core.bean.appliance;

/**
 * Payload of an oven error push, e.g. {"error":{"state":"remote_mode_off"}}.
 */
public class ApplianceNotificationError {
    public ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean {
        public String state;

        public String getState() {
            return state;
        }
    }
}
