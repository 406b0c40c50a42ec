package com.dorrara.core.event;

/**
 * Posted on the default EventBus when the user picked an "add to" action for a recipe, e.g.
 * "ADD_TO_SHOPPING_LIST".
 */
public class AddToActionEvent {
    private final String type;
    private final int recipeId;

    public AddToActionEvent(String type, int recipeId) {
        this.type = type;
        this.recipeId = recipeId;
    }

    public String getType() {
        return type;
    }

    public int getRecipeId() {
        return recipeId;
    }
}
