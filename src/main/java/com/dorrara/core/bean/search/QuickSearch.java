package com.dorrara.core.bean.search;

import com.google.gson.annotations.SerializedName;

/**
 * A quick search tile from GET /v3/quicksearch/: a picture and the search it runs.
 */
public class QuickSearch {
    public String title;

    public String image;

    @SerializedName("search_term")
    public String searchTerm;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSearchTerm() {
        return searchTerm;
    }
}
