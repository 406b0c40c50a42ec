package com.dorrara.core.event;

/**
 * Posted on the default EventBus by the tutorial screens: type 1 when the tutorial was finished,
 * 2 when it was skipped.
 */
public class UpdateTutorial {
    private final int type;

    public UpdateTutorial(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
