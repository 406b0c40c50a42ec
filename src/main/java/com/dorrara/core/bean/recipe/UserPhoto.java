package com.dorrara.core.bean.recipe;

import com.dorrara.core.bean.user.User;

import java.io.Serializable;

/**
 * A community photo of a recipe from GET /v3/recipes/{id}/photos/. id and type together name
 * the photo in the photo URLs ({id}-{type}).
 */
public class UserPhoto implements Serializable {
    public int id;

    public String type;

    public String photo_url;

    public int like_count;

    public boolean is_liked;

    public boolean is_owner;

    public boolean is_flagged;

    public User user;

    public String getUserFullName() {
        return user == null ? "" : user.getFullName();
    }

    public void setIs_flagged(boolean is_flagged) {
        this.is_flagged = is_flagged;
    }
}
