package com.dorrara.core.bean.recipe;

import java.io.Serializable;

/**
 * A step video; action is the label of the button that plays it.
 */
public class Video implements Serializable {
    public String url;

    public String action;

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }
}
