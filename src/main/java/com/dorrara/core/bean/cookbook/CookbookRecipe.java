package com.dorrara.core.bean.cookbook;

import com.google.gson.annotations.SerializedName;

/**
 * Recipe item of the profile recipe lists (my recipes, liked recipes, premium recipes).
 */
public class CookbookRecipe {
    public int id;

    public String name;

    @SerializedName("cover_pic_url")
    public String coverPicUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }
}
