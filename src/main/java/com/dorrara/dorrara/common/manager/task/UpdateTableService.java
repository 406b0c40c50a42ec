/*
 * Rebuilds the shared DataTable when started, by calling DataTable.getInstance().init with a
 * callback whose two outcomes are only logged. Unlike the other tasks, it holds no broadcast
 * manager and notifies no one, so code that needs the table must learn of completion another way.
 */
package com.dorrara.dorrara.common.manager.task;

import android.app.IntentService;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.units.DataTable;

/**
 * Update table info service
 */
public class UpdateTableService extends IntentService {

    public UpdateTableService() {
        super("UpdateTableService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d((Object) "Task : UpdateTableService  --- >onCreate()");
    }

    @Override
    public void onDestroy() {
        Logger.d((Object) "Task : UpdateTableService  --- >onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent is ignored; each start of the service calls init again.
        DataTable.getInstance().init(new DataTable.DataTableCreated() {
            @Override
            public void onCreated() {
                Logger.d((Object) "Task : UpdateTableService  --- >onHandleIntent  -- > onCreated()");
            }

            @Override
            public void onFailed() {
                Logger.d((Object) "Task : UpdateTableService  --- >onHandleIntent  -- > onFailed()");
            }
        });
    }
}
