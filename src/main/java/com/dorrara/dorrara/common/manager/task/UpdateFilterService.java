/*
 * Fetches the home filter definition from the server and caches it as raw JSON in the settings
 * preferences under "filter". onHandleIntent adds partner parameters to an options map and
 * subscribes to RxHomeAPI.getHomeFilter on an IO thread, receiving the result on the main thread.
 * The observer reads the response body into a string, stores it, then broadcasts "UPDATE_FILTER"
 * so listeners can reload from preferences. The request is asynchronous, so onHandleIntent returns
 * before the response arrives.
 */
package com.dorrara.dorrara.common.manager.task;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxHomeAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.utils.CommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Update filter data by request api
 */
public class UpdateFilterService extends IntentService {

    private LocalBroadcastManager localBroadcastManager;

    public UpdateFilterService() {
        super("UpdateFilterService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d((Object) "Task : UpdateFilterService  --- >onCreate()");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        Logger.d((Object) "Task : UpdateFilterService  --- >onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The capacity of 6 is only an initial size hint. The map is passed through
        // addPartnerParam, and its result is used as the query options.
        Map<String, Object> options = CommonUtils.addPartnerParam(new HashMap<String, Object>(6));
        ServiceFactory.createService(RxHomeAPI.class).getHomeFilter(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SCObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer receives untyped values; this cast assumes the endpoint
                        // emits a ResponseBody.
                        handleSuccess((ResponseBody) o);
                    }

                    public void handleSuccess(ResponseBody o) {
                        // Calls SCObserver's own onNext first, because the overridden onNext does
                        // not call it.
                        super.onNext(o);
                        if (o == null) return;
                        String jsonData;
                        try {
                            // string() reads the whole body once. A read failure jumps to the
                            // catch block, which skips both the save and the broadcast.
                            jsonData = o.string();
                            SharedPreferences preferences = PreferencesManager.getSettingPreferences(getApplicationContext());
                            preferences.edit().putString("filter", jsonData).apply();
                            Logger.d((Object) "Task : UpdateFilterService  --- >onHandleIntent -- >onSuccess()");
                            // Sent after apply() has queued the write. apply updates the in-memory
                            // preferences at once, so receivers that read "filter" see the new
                            // JSON.
                            localBroadcastManager.sendBroadcast(new Intent("UPDATE_FILTER"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing is stored or broadcast, so the previously cached filter
                        // stays in place.
                        super.onError(e);
                        Logger.d((Object) "Task : UpdateFilterService  --- >onHandleIntent -- >onError");
                    }
                });
    }
}
