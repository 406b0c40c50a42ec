package com.umeng.socialize.bean;

/** Stand-in for SHARE_MEDIA of the Umeng share SDK (not served by any registry): the platforms. */
public enum SHARE_MEDIA {
    WEIXIN,
    SINA
}
