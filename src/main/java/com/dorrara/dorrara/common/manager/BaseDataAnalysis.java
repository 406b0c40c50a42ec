package com.dorrara.dorrara.common.manager;

import android.content.Context;
import android.os.Bundle;

/**
 * One analytics back end that AnalyticsTracker hands every event to.
 */
public abstract class BaseDataAnalysis {

    protected final Context context;

    public BaseDataAnalysis(Context context) {
        this.context = context;
    }

    public abstract void logEvent(String eventName, Bundle params);
}
