package com.dorrara.dorrara.common.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Events for Fabric Answers. The Answers SDK is not part of this build, so events go to the
 * device log under the "Answers" tag.
 */
public class FabricAnswersDataAnalysis extends BaseDataAnalysis {

    private static final String TAG = "Answers";

    public FabricAnswersDataAnalysis(Context context) {
        super(context);
    }

    @Override
    public void logEvent(String eventName, Bundle params) {
        Log.i(TAG, eventName + " " + params);
    }
}
