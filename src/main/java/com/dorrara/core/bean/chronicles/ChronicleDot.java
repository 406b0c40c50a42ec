package com.dorrara.core.bean.chronicles;

import com.google.gson.annotations.SerializedName;

/**
 * A tappable point on a chronicle picture. x and y are on a 768 x 1024 grid centred on the view.
 */
public class ChronicleDot {
    public int x;

    public int y;

    public String title;

    public String description;

    @SerializedName("link_type")
    public int linkType;

    @SerializedName("link_id")
    public int linkId;

    /**
     * Extra data of the link, e.g. a search keyword or a URL.
     */
    public String extra;

    /**
     * Id of the chronicle the dot belongs to; set on the device.
     */
    public int chronicleId;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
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

    public void setChronicleId(int chronicleId) {
        this.chronicleId = chronicleId;
    }
}
