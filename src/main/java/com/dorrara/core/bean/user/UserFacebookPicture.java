package com.dorrara.core.bean.user;

/**
 * The "picture" field of a Facebook Graph /me reply: {"data":{"url":"..."}}.
 */
public class UserFacebookPicture {
    public Data data;

    public String getPictureUrl() {
        return data == null ? "" : data.url;
    }

    public static class Data {
        public String url;
    }
}
