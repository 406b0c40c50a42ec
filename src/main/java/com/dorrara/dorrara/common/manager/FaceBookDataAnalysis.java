package com.dorrara.dorrara.common.manager;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/**
 * Events and user data for Facebook App Events.
 */
public class FaceBookDataAnalysis extends BaseDataAnalysis {

    private final AppEventsLogger logger;

    public FaceBookDataAnalysis(Context context) {
        super(context);
        logger = AppEventsLogger.newLogger(context);
    }

    @Override
    public void logEvent(String eventName, Bundle params) {
        logger.logEvent(eventName, params);
    }

    /** Ties later events to the user: the email becomes user data, the id the user id. */
    public void identify(Bundle user) {
        String email = user.getString("email");
        if (email != null && !email.isEmpty()) {
            AppEventsLogger.setUserData(email, null, null, null, null, null, null, null, null, null);
        }
        if (user.containsKey("userId")) {
            AppEventsLogger.setUserID(String.valueOf(user.getInt("userId")));
        }
    }

    /** Sends the queued events now. */
    public void flush() {
        logger.flush();
    }
}
