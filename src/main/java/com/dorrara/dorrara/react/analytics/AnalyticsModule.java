/*
 * Forwards analytics calls from JavaScript to the AnalyticsTracker singleton, and sends error
 * reports to ApiService. Payloads arrive as JSON strings and become Bundles through
 * CommonUtils.jsonToBundle. Each method decides on its own whether an empty or unparsable payload
 * still produces a tracker call.
 */
package com.dorrara.dorrara.react.analytics;

import android.os.Bundle;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dorrara.core.service.ApiService;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.utils.CommonUtils;

public class AnalyticsModule extends ReactContextBaseJavaModule {

  private static final String TAG = "RNAnalyticsModule";

  public AnalyticsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // TAG doubles as the name JavaScript uses to reach this module.
    return TAG;
  }

  @ReactMethod
  public void screenChanged(String name) {
    Log.d(TAG, "screenChanged ---> name : " + name);
    AnalyticsTracker.getInstance().trackScreenChanged(name);
  }

  @ReactMethod
  public void eventAction(String eventName, String data) {
    Log.d(TAG, "eventAction ---> eventName : " + eventName + " , data:" + data);
    // An empty payload still records the event, with an empty Bundle. A non-empty payload that
    // parses to null, or to a Bundle with zero entries, records nothing.
    if (CommonUtils.isEmptyString(data)) {
      Bundle bundle = new Bundle();
      AnalyticsTracker.getInstance().trackEvent(eventName, bundle);
    } else {
      Bundle bundle = CommonUtils.jsonToBundle(data);
      if (bundle != null && bundle.size() > 0) {
        AnalyticsTracker.getInstance().trackEvent(eventName, bundle);
      }
    }
  }

  @ReactMethod
  public void setUserProperties(String data) {
    Log.d(TAG, "setUserProperties --->  data:" + data);
    // Unlike eventAction, an empty or unparsable payload sends nothing here.
    if (CommonUtils.isEmptyString(data)) {
      return;
    }
    Bundle bundle = CommonUtils.jsonToBundle(data);
    if (bundle != null && bundle.size() > 0) {
      AnalyticsTracker.getInstance().sendToTrackers(bundle);
    }
  }

  @ReactMethod
  public void screen(String screenName, String data) {
    Log.d(TAG, "setUserProperties --->  data:" + data);
    Bundle bundle;
    // No size check follows, so sendSegmentEvent runs on every call, even with no properties.
    if (CommonUtils.isEmptyString(data)) {
      bundle = new Bundle();
    } else {
      bundle = CommonUtils.jsonToBundle(data);
    }
    AnalyticsTracker.getInstance().sendSegmentEvent(screenName, bundle);
  }


  @ReactMethod
  public void errorReport(String message) {
    Logger.t(TAG).d((Object) ("errorReport() called with: message = [" + message + "]"));
    ApiService.getInstance().sendLog(message, "ERROR");
  }
}
