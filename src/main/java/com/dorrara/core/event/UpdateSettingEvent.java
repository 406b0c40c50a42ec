package com.dorrara.core.event;

/**
 * Posted on the default EventBus when a setting changed (type 1: the voice).
 */
public class UpdateSettingEvent {
    private final int type;

    public UpdateSettingEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
