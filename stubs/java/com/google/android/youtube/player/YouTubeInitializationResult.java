package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, which no registry
 * serves): why initialising a YouTube view failed.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
