/*
 * Holds one bundle recipe's id, name and cover; it is Serializable because Bundle holds a list of
 * these and is itself Serializable.
 */
package com.dorrara.core.bean.recipe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A recipe listed in a premium bundle.
 */
public class BundleRecipe implements Serializable {
    public int id;

    public String name;

    @SerializedName("cover_pic_url")
    public String coverPicUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }
}
