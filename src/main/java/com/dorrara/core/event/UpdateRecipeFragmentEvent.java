package com.dorrara.core.event;

/**
 * Posted on the default EventBus by the recipe preview to its section fragments: type 1 after the
 * recipe was added to a cookbook, 2 after its like state changed.
 */
public class UpdateRecipeFragmentEvent {
    public int type;

    public UpdateRecipeFragmentEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
