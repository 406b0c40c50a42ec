/*
 * Gson-filled title and link, the link read from the youtube_url key; the getters return both
 * unchanged.
 */
package com.dorrara.core.bean.wiki;

import com.google.gson.annotations.SerializedName;

/**
 * A YouTube video about the ingredient.
 */
public class Videos {
    public String title;

    @SerializedName("youtube_url")
    public String youtubeUrl;

    public String getTitle() {
        return title;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }
}
