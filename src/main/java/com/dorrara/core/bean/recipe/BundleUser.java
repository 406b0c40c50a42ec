package com.dorrara.core.bean.recipe;

import java.io.Serializable;

/**
 * Creator of a premium bundle.
 */
public class BundleUser implements Serializable {
    public String logo;

    public String getLogo() {
        return logo;
    }
}
