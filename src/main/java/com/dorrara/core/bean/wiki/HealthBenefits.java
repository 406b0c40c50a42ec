package com.dorrara.core.bean.wiki;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A health benefit section: its points and an illustrating picture with a label.
 */
public class HealthBenefits {
    public List<Contents> contents = new ArrayList<>();

    @SerializedName("content_image_url")
    public String contentImageUrl;

    @SerializedName("content_image_label")
    public String contentImageLabel;

    public List<Contents> getContents() {
        return contents;
    }

    public String getContentImageUrl() {
        return contentImageUrl;
    }

    public String getContentImageLabel() {
        return contentImageLabel;
    }
}
