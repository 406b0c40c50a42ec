package com.dorrara.core.bean.notification;

import com.google.gson.annotations.SerializedName;

/**
 * A social notification from GET /v3/user/newsfeeds/. notificationType is one of
 * EntityConst.NotificationType; relationId is the recipe, article, wiki or user it points to.
 */
public class Newsfeed {
    public String content;

    @SerializedName("notification_type")
    public int notificationType;

    @SerializedName("relation_id")
    public int relationId;

    /**
     * ISO 8601 time of the event.
     */
    public String time;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("user_photo")
    public String userPhoto;

    @SerializedName("is_read")
    public boolean read;

    public String getContent() {
        return content;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public int getRelationId() {
        return relationId;
    }

    public String getTime() {
        return time;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public boolean isRead() {
        return read;
    }
}
