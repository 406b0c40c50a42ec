package com.dorrara.core.bean.user;

/**
 * Reply of POST v3/user/photo/: where the uploaded profile photo is served.
 */
public class PhotoResponse {
    public String url;

    public String getUrl() {
        return url;
    }
}
