/*
 * Enumerates appliance states. Each has a numeric code, a display name and a lowercase tag.
 */
package com.dorrara.core.manager;

public enum ApplianceState {
    STAND_BY(0, "Stand By", "initial"),
    PREHEAT(1, "Preheat", "preheat"),
    COOK(2,"Cook", "cook"),
    BROIL(3, "Broil", "broil"),
    BAKE(4, "Bake", "bake"),
    PREHEAT_COMPLETE(5, "Preheat Complete", "preheating_complete"),
    TIMER_COMPLETE(6, "Timer Complete", "timer_complete"),
    REMOTE_CONTROL_ENABLED(7, "Remote Enabled", "remote_control_enabled"),
    REMOTE_CONTROL_DISABLED(8, "Remote Disabled", "remote_control_disabled"),
    PAUSE(9, "Pause", "paused"),
    COOLING(10, "Cooling", "cooling"),
    CLEANING(11, "Self Clean", "cleaning"),
    OFF(12, "Power off", "off"),
    COOKING_COMPLETE(13, "Cooking Complete", "cooking_complete"),
    COOKING(14, "Cooking", "cooking"),
    SETTING(15, "Setting", "setting"),
    DISCONNECTED(16, "Disconnected", "disconnected"),
    PREHEATING(17, "Preheating", "preheating"),
    CONVECTION_BAKE(18, "Convection Bake", "convection_bake"),
    CONVECTION_ROAST(19, "Convection Roast", "convection_roast"),
    COOKING_INTERRUPTED(20, "Cooking Interrupted", "cooking_interrupted");

    /**
     * mState runs 0 to 20 in declaration order, so it equals ordinal(). mTag does not always match
     * the constant name: STAND_BY uses "initial", and PREHEAT_COMPLETE uses "preheating_complete".
     */
    public int mState;
    public String mName;
    public String mTag;
    ApplianceState(int state, String name, String tag) {
        mState = state;
        mName = name;
        mTag = tag;
    }
}
