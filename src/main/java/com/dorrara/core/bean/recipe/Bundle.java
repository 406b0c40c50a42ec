package com.dorrara.core.bean.recipe;

import java.io.Serializable;
import java.util.List;

/**
 * A premium bundle the recipe belongs to, with its creator and recipes.
 */
public class Bundle implements Serializable {
    public String summary;

    public String description;

    public BundleUser user;

    public List<BundleRecipe> recipes;

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public BundleUser getUser() {
        return user;
    }

    public List<BundleRecipe> getRecipes() {
        return recipes;
    }
}
