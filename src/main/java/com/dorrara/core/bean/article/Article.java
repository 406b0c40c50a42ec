package com.dorrara.core.bean.article;

import com.dorrara.core.util.CommonUtils;
import com.dorrara.core.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

/**
 * Article detail from GET /v3/articles/{id}/.
 */
public class Article {
    public int id;

    public String title;

    @SerializedName("type_id")
    public String typeId;

    @SerializedName("type_name")
    public String typeName;

    @SerializedName("cover_pic_url")
    public String coverPicUrl;

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("author_id")
    public int authorId;

    @SerializedName("author_name")
    public String authorName;

    @SerializedName("author_pic_url")
    public String authorPicUrl;

    @SerializedName("comment_count")
    public int commentCount;

    @SerializedName("like_count")
    public int likeCount;

    @SerializedName("is_liked")
    public boolean articleLiked;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("sections")
    public List<Selection> sectionList;

    @SerializedName("related_tag")
    public List<SameTagSection> relatedTag;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * The type as a noun for "Share this ...", e.g. "Article" gives "article".
     */
    public String getTypeShareName() {
        return typeName == null ? "" : typeName.toLowerCase(Locale.getDefault());
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPicUrl() {
        return authorPicUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getArticleLikeCount() {
        return likeCount;
    }

    public boolean isArticleLiked() {
        return articleLiked;
    }

    /**
     * Like count and publish day for the header, e.g. "2  likes  ·  Mar 05". The day is left out
     * when the date is missing or unreadable.
     */
    public String getLikeAndDate() {
        String likes = CommonUtils.formatIndexed(likeCount, "like", "likes");
        if (CommonUtils.isNullOrEmpty(createdAt)) {
            return likes;
        }
        try {
            return likes + "  ·  " + TimeUtils.formatMonthDay(createdAt);
        } catch (Exception e) {
            return likes;
        }
    }

    public List<Selection> getSectionList() {
        return sectionList;
    }

    public List<SameTagSection> getRelatedTag() {
        return relatedTag;
    }

    /**
     * A curated meal plan: at least one section carries a recipe placed on a plan day.
     */
    public boolean isMealArticle() {
        if (sectionList == null) {
            return false;
        }
        for (Selection section : sectionList) {
            if (section != null && section.getRecipeId() != 0 && section.getDay() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies a like or unlike made by the user; the count only moves when the state changes.
     */
    public void updateLike(boolean liked) {
        if (liked != articleLiked) {
            likeCount += liked ? 1 : -1;
            if (likeCount < 0) {
                likeCount = 0;
            }
        }
        articleLiked = liked;
    }
}
