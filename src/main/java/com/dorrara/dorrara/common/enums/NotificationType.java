package com.dorrara.dorrara.common.enums;

/**
 * Kind of a push message, read from the "t" code of its data. Social codes are those of
 * EntityConst.NotificationType, 994/997 are EntityConst.Notification's article/recipe values and
 * 1001/1002 are oven status/oven error. The code is also the id of the tray notification, so a new
 * push of a kind replaces the one still showing.
 */
public enum NotificationType {
    NOTIFICATION_DEFAULT(0),
    NOTIFICATION_FOLLOW(1),
    NOTIFICATION_LIKED(2),
    NOTIFICATION_COOKBOOK(3),
    NOTIFICATION_UPLOAD(8),
    NOTIFICATION_COOK_OVER(10),
    NOTIFICATION_COMMENT(39),
    NOTIFICATION_WIKI(41),
    NOTIFICATION_ARTICLE(994),
    NOTIFICATION_CURATION(995),
    NOTIFICATION_YOUTUBE(996),
    NOTIFICATION_RECIPE(997),
    NOTIFICATION_URL(998),
    NOTIFICATION_OVEN(1001),
    NOTIFICATION_OVEN_ERROR(1002);

    private final int id;

    NotificationType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** NOTIFICATION_DEFAULT for an unknown code. */
    public static NotificationType fromId(int id) {
        for (NotificationType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return NOTIFICATION_DEFAULT;
    }
}
