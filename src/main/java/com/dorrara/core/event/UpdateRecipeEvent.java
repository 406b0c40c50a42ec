package com.dorrara.core.event;

/**
 * Posted on the default EventBus when a preview section changed the shown recipe (type 1: the
 * serving size or the ingredient list).
 */
public class UpdateRecipeEvent {
    private final int type;

    public UpdateRecipeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
