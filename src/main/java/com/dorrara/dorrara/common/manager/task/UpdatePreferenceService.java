/*
 * Downloads the global settings list for this device, caches it, and pushes selected values into
 * local flags and analytics user properties. onHandleIntent asks RxCommonAPI.getGlobalPreferences
 * for platform "AND" and the device UUID, on an IO thread with results on the main thread.
 * handleSettings serialises the list to JSON, stores it as "global_setting" in the login
 * preferences, runs applySettings on that JSON and finally broadcasts "UPDATE_SETTING".
 * applySettings parses the JSON back and copies each underscore-prefixed setting into a
 * user-properties bundle. It updates the skip and survey flags, adds the time zone and cooking
 * goal, and sends the bundle to AnalyticsTracker.
 */
package com.dorrara.dorrara.common.manager.task;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrara.core.bean.EntityConst;
import com.dorrara.core.bean.setting.Setting;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxCommonAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.util.DeviceIdentifier;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.utils.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Update global preference by request api
 */
public class UpdatePreferenceService extends IntentService {

    private LocalBroadcastManager localBroadcastManager;

    public UpdatePreferenceService() {
        super("UpdatePreferenceService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d((Object) "Task : UpdatePreferenceService  --- >onCreate()");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        Logger.d((Object) "Task : UpdatePreferenceService  --- >onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ServiceFactory.createService(RxCommonAPI.class)
                .getGlobalPreferences("AND", new DeviceIdentifier(getApplicationContext()).getDeviceUuid().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SCObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast: the observer is untyped, so this assumes the endpoint
                        // emits a List of Setting.
                        handleSettings((List<Setting>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.d((Object) "Task : UpdatePreferenceService  --- >onHandleIntent -- >onFailed ");
                    }

                    public void handleSettings(List<Setting> data) {
                        // A null list leaves the cached settings, flags and analytics untouched
                        // and sends no broadcast. An empty list is still stored and broadcast.
                        if (data != null) {
                            String jsonData = new Gson().toJson(data);
                            LoginHelper.getPreferences().edit().putString("global_setting", jsonData).apply();
                            Logger.d((Object) ("Task : UpdatePreferenceService  --- >onHandleIntent -- >onSuccess()" + "jsonData : "+jsonData));
                            // Runs before the broadcast, so receivers of "UPDATE_SETTING" already
                            // see the updated skip and survey flags.
                            applySettings(jsonData);
                            localBroadcastManager.sendBroadcast(new Intent("UPDATE_SETTING"));
                        }
                    }
                });
    }

    /**
     * Works from the JSON string rather than the list, so it parses again. The TypeToken is needed
     * because Gson must know the generic ArrayList<Setting> type to rebuild the elements.
     */
    private void applySettings(String jsonData) {
        Type type = new TypeToken<ArrayList<Setting>>() {
        }.getType();
        List<Setting> settings = new Gson().fromJson(jsonData, type);

        Bundle userPropertiesBundle = new Bundle();
        SharedPreferences sharedPreferences = PreferenceHelper.getPreferences(getApplicationContext(), "survey_name_sp");
        // settings whose name starts with "_" are reported without the prefix
        for (Setting setting : settings) {
            // Names without a leading underscore are cached but never reported or applied.
            // Example: "_skip_allowed" with value "0" becomes key "skip_allowed", goes into the
            // bundle, and turns skipping off.
            if (setting.getName().startsWith("_")) {
                String key = setting.getName().substring(1);
                String value = setting.getValue();
                userPropertiesBundle.putString(key, value);
                if ("skip_allowed".equalsIgnoreCase(key)) {
                    // Any value other than "0" (case-insensitive), including an empty or null
                    // value, enables skipping.
                    PreferenceHelper.setSkipAllowed(this, !"0".equalsIgnoreCase(value));
                }
                if (EntityConst.Survey.SURVEY_key.equals(key)) {
                    // The survey flag is true only when the value exactly equals
                    // SHOW_SURVEY_FROM_API_VALUE; equals is case-sensitive here, unlike the skip
                    // check.
                    sharedPreferences.edit().putBoolean(EntityConst.Survey.SHOW_SURVEY_FROM_API, EntityConst.Survey.SHOW_SURVEY_FROM_API_VALUE.equals(value)).apply();
                }
            }
        }

        // Added after the loop, so it overwrites any setting that also maps to "timeZone".
        userPropertiesBundle.putString("timeZone", CommonUtils.getTimeZoneId());
        // Read from the same "survey_name_sp" preferences. A stored goal of 0 or less, or no
        // stored goal, is left out of the bundle.
        int cookingGoal = sharedPreferences.getInt("cooking_goal", 0);
        if (cookingGoal > 0) {
            userPropertiesBundle.putInt("cookinggoal", cookingGoal);
        }
        // report user properties
        AnalyticsTracker.getInstance().sendToTrackers(userPropertiesBundle);
    }
}
