package com.dorrara.core.event;

/**
 * Posted on the default EventBus when something shown on a profile changed; type tells what (1
 * follow, 2/3 cookbooks, 11 likes, 12 the user reloaded, ...).
 */
public class UpdateProfileEvent {
    private final int type;

    public UpdateProfileEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
