/*
 * Holds the same four fields as HomeArticles (id, title, type name, cover picture), with only
 * getters.
 */
package com.dorrara.core.bean.article;

import com.google.gson.annotations.SerializedName;

/**
 * Related article from GET /v3/articles/{id}/suggestions/ or an article's related_tag list.
 */
public class SameTagSection {
    public int id;

    public String title;

    @SerializedName("type_name")
    public String typeName;

    @SerializedName("cover_pic_url")
    public String coverPicUrl;

    /**
     * Id of the related article itself, not of the article listing it.
     */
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
