package com.iterable.iterableapi;

import org.json.JSONObject;

/** Stand-in for IterableHelper of the Iterable Android SDK 3.0 (not served): request callbacks. */
public class IterableHelper {

    public interface SuccessHandler {
        void onSuccess(JSONObject data);
    }

    public interface FailureHandler {
        void onFailure(String reason, JSONObject data);
    }
}
