/*
 * Gson-filled entry pointing to another wiki page; the getters return the stored id, title and
 * image URL, with relatedId 0 when its key is absent.
 */
package com.dorrara.core.bean.wiki;

import com.google.gson.annotations.SerializedName;

/**
 * Another wiki page linked from this one.
 */
public class RelatedWikis {
    @SerializedName("related_id")
    public int relatedId;

    public String title;

    @SerializedName("image_url")
    public String imageUrl;

    public int getRelatedId() {
        return relatedId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
