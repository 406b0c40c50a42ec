package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for YouTubeBaseActivity of the YouTube Android Player API (not served by any registry).
 * The real one hosts embedded YouTube players; none can be had here, so it is a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
