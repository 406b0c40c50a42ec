package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Stand-in for YouTubeIntents of the YouTube Android Player API (not served by any registry).
 * Videos are played through a plain ACTION_VIEW of their watch URL (see YouTubeStandalonePlayer).
 */
public final class YouTubeIntents {

    static final String WATCH_URL = "https://www.youtube.com/watch?v=";

    private YouTubeIntents() {
    }

    /** True when some installed activity can view a YouTube watch URL. */
    public static boolean canResolvePlayVideoIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WATCH_URL));
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
