/*
 * Holds a command name and optional settings for an appliance command request; the caller picks
 * the constructor by whether the command needs settings.
 */
package com.dorrara.core.bean.appliance;

/**
 * Body of POST /v3/appliances/{id}/command/. A "stop" command carries no options.
 */
public class ApplianceCmd {
    public String command;

    public OptionsBean options;

    /**
     * Leaves options null, the form used for a command without settings such as stop.
     */
    public ApplianceCmd(String command) {
        this.command = command;
    }

    public ApplianceCmd(String command, OptionsBean options) {
        this.command = command;
        this.options = options;
    }

    public static class OptionsBean {
        /**
         * Seconds.
         */
        public int duration;

        public int temperature;

        public String mode;

        public OptionsBean(int duration, int temperature, String mode) {
            this.duration = duration;
            this.temperature = temperature;
            this.mode = mode;
        }
    }
}
