package com.dorrara.core.bean.recipe;

import com.dorrara.core.bean.user.User;

import java.io.Serializable;

/**
 * A "you might like" recipe from GET /v3/recipes/{id}/suggestions/ or a recipe's suggested list.
 */
public class RecipeSuggest implements Serializable {
    public int id;

    public String name;

    public String cover_pic_url;

    public User owner;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover_pic_url() {
        return cover_pic_url;
    }

    public User getOwner() {
        return owner;
    }
}
