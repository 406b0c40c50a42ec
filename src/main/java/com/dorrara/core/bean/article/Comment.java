/*
 * Plain holder for one comment; the class has no logic beyond returning its fields.
 */
package com.dorrara.core.bean.article;

/**
 * Article comment from GET /v3/articles/{id}/comments/.
 */
public class Comment {
    public int id;

    public String text;

    public String photo_url;

    public int user_id;

    public String user_name;

    public boolean is_flagged;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean is_flagged() {
        return is_flagged;
    }
}
