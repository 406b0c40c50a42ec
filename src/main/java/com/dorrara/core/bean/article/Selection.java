/*
 * Holds one article section: its text, a media item picked by mediaType and, for recipe sections,
 * the linked recipe with its author, time, servings and ingredient count. Article.isMealArticle
 * treats a section with a non-zero recipeId and a day above 0 as a plan entry, and label names its
 * meal. videoLocalUrl is the only field the device fills in after parsing; the rest come from the
 * reply.
 */
package com.dorrara.core.bean.article;

import com.google.gson.annotations.SerializedName;

/**
 * One section of an article. media type: 1 recipe, 2 image, 3 video, 4 html.
 */
public class Selection {
    public int id;

    public String title;

    public String content;

    @SerializedName("media_type")
    public int mediaType;

    @SerializedName("media_url")
    public String mediaUrl;

    @SerializedName("media_tip")
    public String mediaTip;

    @SerializedName("thumb_url")
    public String thumbUrl;

    /**
     * 0 when the section carries no recipe; Article.isMealArticle relies on that zero.
     */
    @SerializedName("recipe_id")
    public int recipeId;

    @SerializedName("recipe_name")
    public String recipeName;

    @SerializedName("recipe_coverpic")
    public String recipeCoverPic;

    @SerializedName("recipe_author")
    public String recipeAuthor;

    @SerializedName("recipe_author_id")
    public int recipeAuthorId;

    @SerializedName("recipe_author_pic")
    public String recipeAuthorPic;

    /**
     * Recipe cooking time in minutes.
     */
    public int time;

    public int servings;

    @SerializedName("ingredient_count")
    public int ingredientCount;

    /**
     * Meal plan day of the recipe, 0 when the section is not part of a plan.
     */
    public int day;

    /**
     * Null when the reply has no label, so callers must check before reading name or image.
     */
    public Label label;

    /**
     * Path of the downloaded video file; set on the device, not sent by the server.
     */
    public String videoLocalUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the raw code; nothing here checks that it is in the 1 to 4 range listed above, so
     * callers must handle other values.
     */
    public int getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMediaTip() {
        return mediaTip;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public String getRecipeCoverPic() {
        return recipeCoverPic;
    }

    public String getRecipeAuthor() {
        return recipeAuthor;
    }

    public int getRecipeAuthorId() {
        return recipeAuthorId;
    }

    public String getRecipeAuthorPic() {
        return recipeAuthorPic;
    }

    public int getTime() {
        return time;
    }

    public int getServings() {
        return servings;
    }

    public int getIngredientCount() {
        return ingredientCount;
    }

    public int getDay() {
        return day;
    }

    public Label getLabel() {
        return label;
    }

    public String getVideoLocalUrl() {
        return videoLocalUrl;
    }

    /**
     * Only writer of videoLocalUrl; until it is called, getVideoLocalUrl returns null.
     */
    public void setVideoLocalUrl(String videoLocalUrl) {
        this.videoLocalUrl = videoLocalUrl;
    }

    /**
     * Meal label of a plan recipe, e.g. breakfast.
     */
    public static class Label {
        public int id;

        public String name;

        public String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
