package com.dorrara.core.bean.homedata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A home feed or search result item: a recipe, article, wiki or collection (type_id). Passed to
 * the preview screen as a Serializable extra.
 */
public class HomeData implements Serializable {
    public int id;

    public String title;

    /**
     * Display label of the item kind.
     */
    public String type;

    /**
     * Item kind: "recipe", "article", "wiki" or "collection".
     */
    public String type_id;

    public String cover_pic_url;

    public int user_id;

    public String user_name;

    public String user_photo_url;

    @SerializedName("is_partner")
    public boolean isPartner;

    @SerializedName("is_featured")
    public boolean featured;

    @SerializedName("video_recipe")
    public boolean videoRecipe;

    /**
     * Whether the partner tag may be shown; set by the app from its flags, not sent by the server.
     */
    public boolean showTag;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getCover_pic_url() {
        return cover_pic_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_photo_url() {
        return user_photo_url;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean getVideoRecipe() {
        return videoRecipe;
    }
}
