package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for YouTubeStandalonePlayer of the YouTube Android Player API (not served by any
 * registry). There is no YouTube player service here, so the intent is a plain ACTION_VIEW of the
 * video's watch URL, which the YouTube app or a browser opens.
 */
public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    /**
     * The developer key only authorises the real player, and autoplay/lightbox only style it: a
     * viewer of the URL decides those itself. A start time of a second or more goes into "t".
     */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        String url = YouTubeIntents.WATCH_URL + Uri.encode(videoId);
        if (timeMillis >= 1000) {
            url += "&t=" + (timeMillis / 1000) + "s";
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
