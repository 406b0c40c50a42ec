/*
 * Minimal article card for the list: id, title, type name and cover picture, with getters only.
 */
package com.dorrara.core.bean.article;

import com.google.gson.annotations.SerializedName;

/**
 * Article list item from GET /v3/articles/.
 */
public class HomeArticles {
    public int id;

    public String title;

    /**
     * Filled from the type_name key into a camelCase field.
     */
    @SerializedName("type_name")
    public String typeName;

    @SerializedName("cover_pic_url")
    public String coverPicUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }
}
