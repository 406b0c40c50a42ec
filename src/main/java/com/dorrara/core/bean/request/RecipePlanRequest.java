package com.dorrara.core.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /v3/meals/: put a recipe with a serving count on a day of a meal plan.
 */
public class RecipePlanRequest {
    @SerializedName("recipe_id")
    public int recipeId;

    public int servings;

    @SerializedName("plan_id")
    public int planId;

    /**
     * Day of the plan as sent by the meal plan screen.
     */
    public String date;

    public RecipePlanRequest(int recipeId, int servings, int planId, String date) {
        this.recipeId = recipeId;
        this.servings = servings;
        this.planId = planId;
        this.date = date;
    }
}
