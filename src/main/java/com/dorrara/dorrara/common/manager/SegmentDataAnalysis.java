package com.dorrara.dorrara.common.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Events, screens and user traits for Segment. The Segment SDK is not part of this build, so
 * everything goes to the device log under the "Segment" tag.
 */
public class SegmentDataAnalysis extends BaseDataAnalysis {

    private static final String TAG = "Segment";

    public SegmentDataAnalysis(Context context) {
        super(context);
    }

    @Override
    public void logEvent(String eventName, Bundle params) {
        track(eventName, params);
    }

    public void track(String eventName, Bundle params) {
        Log.i(TAG, "track " + eventName + " " + params);
    }

    /** Traits of the signed-in user (email, name, userId, ...). */
    public void identify(Bundle traits) {
        Log.i(TAG, "identify " + traits);
    }

    public void flush() {
        Log.i(TAG, "flush");
    }
}
