/*
 * Maps only the recipes key of a cookbook reply into a list of recipe items.
 */
package com.dorrara.core.bean.cookbook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The results object of GET /v3/users/{uid}/cookbooks/{cid}/.
 */
public class CookBookDetail {
    @SerializedName("recipes")
    public List<CookBookDetailRecipeItem> recipeList;

    public List<CookBookDetailRecipeItem> getRecipeList() {
        return recipeList;
    }
}
