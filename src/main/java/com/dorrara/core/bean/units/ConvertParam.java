package com.dorrara.core.bean.units;

import com.dorrara.core.bean.recipe.Ingredients;

/**
 * An ingredient and the serving sizes its amount is scaled between.
 */
public class ConvertParam {

    private Ingredients ingredient;

    /** Servings the recipe is written for. */
    private String defaultServings;

    /** Servings chosen by the user. */
    private String servings;

    public ConvertParam(Ingredients ingredient, String defaultServings, String servings) {
        this.ingredient = ingredient;
        this.defaultServings = defaultServings;
        this.servings = servings;
    }

    public Ingredients getIngredient() {
        return ingredient;
    }

    public String getDefaultServings() {
        return defaultServings;
    }

    public String getServings() {
        return servings;
    }
}
