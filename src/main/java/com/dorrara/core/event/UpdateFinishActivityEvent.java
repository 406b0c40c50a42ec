package com.dorrara.core.event;

/**
 * Posted on the default EventBus to close screens behind the current one; type 2 after a cooked
 * recipe was rated.
 */
public class UpdateFinishActivityEvent {
    private final int type;

    public UpdateFinishActivityEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
