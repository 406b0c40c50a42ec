/*
 * Holds one cookbook recipe card: the recipe id, name and cover, and its owner's id, name and
 * picture, with getters only.
 */
package com.dorrara.core.bean.cookbook;

import com.google.gson.annotations.SerializedName;

/**
 * A recipe inside a cookbook.
 */
public class CookBookDetailRecipeItem {
    /**
     * The recipe's own id, kept apart from ownerId, which identifies the author.
     */
    @SerializedName("recipe_id")
    public int recipeId;

    @SerializedName("recipe_name")
    public String recipeName;

    @SerializedName("cover_pic_url")
    public String coverPicUrl;

    @SerializedName("owner_id")
    public int ownerId;

    @SerializedName("owner_name")
    public String ownerName;

    @SerializedName("owner_pic_url")
    public String ownerPicUrl;

    public int getRecipeId() {
        return recipeId;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPicUrl() {
        return ownerPicUrl;
    }
}
