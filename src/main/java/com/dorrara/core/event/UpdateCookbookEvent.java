package com.dorrara.core.event;

/**
 * Posted on the default EventBus when the user's cookbooks changed; type 2 after one was created
 * or renamed.
 */
public class UpdateCookbookEvent {
    private final int type;

    public UpdateCookbookEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
