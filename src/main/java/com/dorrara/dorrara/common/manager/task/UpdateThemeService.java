/*
 * Reloads the app theme through ThemeManager when started, reusing the DataTable.DataTableCreated
 * callback type. On success it broadcasts "UPDATE_THEME" through the local broadcast manager
 * obtained in onCreate, so screens can reapply the theme. On failure it only logs, so listeners
 * receive nothing and keep the current theme. The incoming intent is not read.
 */
package com.dorrara.dorrara.common.manager.task;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.units.DataTable;
import com.dorrara.dorrara.common.theme.ThemeManager;

/**
 * Update theme service
 */
public class UpdateThemeService extends IntentService {

    private LocalBroadcastManager localBroadcastManager;

    public UpdateThemeService() {
        super("UpdateThemeService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d((Object) "Task : UpdateThemeService  --- >onCreate()");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        Logger.d((Object) "Task : UpdateThemeService  --- >onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ThemeManager.getInstance().init(new DataTable.DataTableCreated() {
            @Override
            public void onCreated() {
                Logger.d((Object) "Task : UpdateThemeService  --- > onCreated Success");
                localBroadcastManager.sendBroadcast(new Intent("UPDATE_THEME"));
            }

            @Override
            public void onFailed() {
                Logger.d((Object) "Task : UpdateThemeService  --- > onCreated Success");
            }
        });
    }
}
