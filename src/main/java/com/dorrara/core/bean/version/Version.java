package com.dorrara.core.bean.version;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /v3/version/: the newest app version, the oldest one still supported (both
 * dotted, e.g. "2.3.1"), where to download it and what changed.
 */
public class Version {
    @SerializedName("latest_version")
    public String latestVersion;

    @SerializedName("minimum_version")
    public String minimumVersion;

    @SerializedName("download_url")
    public String downloadUrl;

    public String info;

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getInfo() {
        return info;
    }
}
