/*
 * Holds the static Polly client and the voice lookup used by DownloadRunnable. The package-private
 * client must be set before downloads run; otherwise run returns without calling back.
 */
package com.dorrara.core.manager;

import android.content.Context;

import com.amazonaws.regions.Regions;
import com.amazonaws.services.polly.AmazonPollyPresigningClient;
import com.dorrara.core.manager.preferences.PreferenceProviders;

public class VoiceManager {

    private static final Regions region = Regions.US_WEST_2;
    private static volatile VoiceManager instance = null;
    private static boolean initialized = false;

    static AmazonPollyPresigningClient pollyClient;

    static String getVoiceId(Context context) {
        return PreferenceProviders.getProvider().getVoicePreferences().getVoiceId();
    }

    /**
     * DownloadRunnable reports 3 for a saved file and -1 for every failure it detects.
     */
    public interface DownloadCallback {
        /**
         * Receives the result code of a speech download.
         */
        void onDownloadComplete(int result);
    }
}
