/*
 * Holds a cookbook summary: id, name, recipe count and preview pictures, with setters that let the
 * name and the pictures change in place.
 */
package com.dorrara.core.bean.cookbook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's cookbook from GET v3/user/cookbooks/.
 */
public class CookBook {
    public int id;

    public String name;

    /**
     * Has no setter, unlike the name and picture list, so it keeps the value from the last reply.
     */
    @SerializedName("recipe_count")
    public int recipeCount;

    /**
     * Cover pictures of the first recipes in the cookbook.
     */
    @SerializedName("recipes_pic_url_list")
    public List<String> recipesPicUrlList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRecipeCount() {
        return recipeCount;
    }

    public List<String> getRecipesPicUrlList() {
        return recipesPicUrlList;
    }

    public void setRecipesPicUrlList(List<String> recipesPicUrlList) {
        this.recipesPicUrlList = recipesPicUrlList;
    }
}
