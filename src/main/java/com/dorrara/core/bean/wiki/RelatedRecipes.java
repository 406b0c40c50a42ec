/*
 * Read-only holder that Gson fills from one related-recipe entry; SerializedName maps the
 * snake_case JSON keys, and the getters return the fields as stored.
 */
package com.dorrara.core.bean.wiki;

import com.google.gson.annotations.SerializedName;

/**
 * A recipe using the wiki's ingredient, with its author.
 */
public class RelatedRecipes {
    @SerializedName("recipe_id")
    public int recipeId;

    @SerializedName("recipe_name")
    public String recipeName;

    @SerializedName("recipe_cover_pic_url")
    public String recipeCoverPicUrl;

    /**
     * The author's id, separate from recipeId; both int fields stay 0 when their key is absent
     * from the reply.
     */
    @SerializedName("user_id")
    public int userId;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("user_photo_url")
    public String userPhotoUrl;

    public int getRecipeId() {
        return recipeId;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public String getRecipeCoverPicUrl() {
        return recipeCoverPicUrl;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }
}
