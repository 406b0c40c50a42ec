package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, which no registry
 * serves): loads the thumbnail of a video into a YouTubeThumbnailView. Only the members the app
 * calls.
 */
public interface YouTubeThumbnailLoader {

    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void release();

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    enum ErrorReason {
        UNKNOWN
    }
}
