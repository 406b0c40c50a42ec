/*
 * Holds one chronicle card: title, article title, cover picture, an optional video, the tap target
 * and the owner. The tap target is linkType with linkId and extra, the same trio that ChronicleDot
 * carries for each explore point.
 */
package com.dorrara.core.bean.chronicles;

import com.dorrara.core.util.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day of the chronicle strip from GET /v3/chronicles/.
 */
public class ChronicleEntry {
    public int id;

    public String title;

    @SerializedName("article_title")
    public String articleTitle;

    @SerializedName("cover_pic_url")
    public String coverPicUrl;

    @SerializedName("video_url")
    public String videoUrl;

    /**
     * Path of the downloaded video; set on the device.
     */
    public String videoLocalPath;

    /**
     * Target of the card tap: 1 wiki, 2 recipe, 3/7 article, 4 search, 5/6 URL.
     */
    @SerializedName("link_type")
    public int linkType;

    /**
     * Paired with linkType; for search and URL targets the keyword or URL sits in extra, as
     * ChronicleDot's extra describes.
     */
    @SerializedName("link_id")
    public int linkId;

    public String extra;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("owner_name")
    public String ownerName;

    @SerializedName("profile_pic_url")
    public String profilePicUrl;

    /**
     * Null when the reply has no explore_points, so callers must check it before iterating.
     */
    @SerializedName("explore_points")
    public List<ChronicleDot> explorePointList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * True for a non-empty videoUrl; it checks only the remote URL, not whether videoLocalPath has
     * been set.
     */
    public boolean hasVideo() {
        return !CommonUtils.isNullOrEmpty(videoUrl);
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getExtra() {
        return extra;
    }

    public int getUserId() {
        return userId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public List<ChronicleDot> getExplorePointList() {
        return explorePointList;
    }
}
