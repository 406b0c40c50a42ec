/*
 * Gson fills this model from JSON, with SerializedName mapping the snake_case keys onto the
 * fields. Seasonality is the one section with no default, so it can be null where every list
 * cannot unless the reply sends an explicit null. The list getters hand out the live lists, so a
 * caller that changes one changes this page. Only numLikes and liked have setters, so a like can
 * be reflected on an already loaded page without reloading it.
 */
package com.dorrara.core.bean.wiki;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An ingredient wiki page from GET /v3/wikis/{id}/ (search results carry the summary fields).
 * Section lists start empty, so a page without a section shows it as empty.
 */
public class Wiki {
    public int id;

    public String title;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("image_small_url")
    public String imageSmallUrl;

    @SerializedName("share_url")
    public String shareUrl;

    /**
     * Query for "search recipes with this ingredient".
     */
    @SerializedName("search_keyword")
    public String searchKeyword;

    @SerializedName("num_likes")
    public int numLikes;

    @SerializedName("is_liked")
    public boolean liked;

    public List<Contents> contents = new ArrayList<>();

    /**
     * No default here: null when the reply has no seasonality key, so readers must check before
     * calling getContents on it.
     */
    public Seasonality seasonality;

    @SerializedName("prep_and_storages")
    public List<Contents> prepAndStorages = new ArrayList<>();

    public List<Contents> tips = new ArrayList<>();

    @SerializedName("clever_usages")
    public List<Contents> cleverUsages = new ArrayList<>();

    @SerializedName("health_benefits")
    public List<HealthBenefits> healthBenefits = new ArrayList<>();

    @SerializedName("food_sciences")
    public List<Contents> foodSciences = new ArrayList<>();

    @SerializedName("related_wikis")
    public List<RelatedWikis> relatedWikis = new ArrayList<>();

    @SerializedName("related_recipes")
    public List<RelatedRecipes> relatedRecipes = new ArrayList<>();

    public List<Videos> videos = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public int getNumLikes() {
        return numLikes;
    }

    /**
     * Set by callers; nothing in this class keeps numLikes and liked consistent with each other.
     */
    public void setNumLikes(int numLikes) {
        this.numLikes = numLikes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Returns the list itself, not a copy; the same holds for every list getter below.
     */
    public List<Contents> getContents() {
        return contents;
    }

    public Seasonality getSeasonality() {
        return seasonality;
    }

    public List<Contents> getPrepAndStorages() {
        return prepAndStorages;
    }

    public List<Contents> getTips() {
        return tips;
    }

    public List<Contents> getCleverUsages() {
        return cleverUsages;
    }

    public List<HealthBenefits> getHealthBenefits() {
        return healthBenefits;
    }

    public List<Contents> getFoodSciences() {
        return foodSciences;
    }

    public List<RelatedWikis> getRelatedWikis() {
        return relatedWikis;
    }

    public List<RelatedRecipes> getRelatedRecipes() {
        return relatedRecipes;
    }

    public List<Videos> getVideos() {
        return videos;
    }
}
