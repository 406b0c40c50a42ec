/*
 * Plain field holder that Gson fills from one user search result, mapping the snake_case JSON keys
 * through SerializedName.
 */
package com.dorrara.core.bean.user;

import com.google.gson.annotations.SerializedName;

/**
 * A user found by GET v3/users/?name=.
 */
public class UserItem {
    public int id;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("photo_url")
    public String photoUrl;

    /**
     * An int, so a missing key reads as 0.
     */
    @SerializedName("recipe_count")
    public int recipeCount;

    @SerializedName("most_recent_recipe_name")
    public String mostRecentRecipeName;
}
