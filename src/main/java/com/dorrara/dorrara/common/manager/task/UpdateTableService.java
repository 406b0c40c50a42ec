package com.dorrara.dorrara.common.manager.task;

import android.app.IntentService;
import android.content.Intent;

import com.b.a.f;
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
        f.a((Object) "Task : UpdateTableService  --- >onCreate()");
    }

    @Override
    public void onDestroy() {
        f.a((Object) "Task : UpdateTableService  --- >onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // No broadcast is sent on either outcome, and success and failure are only logged. This is
        // why the service holds no broadcast manager.
        DataTable.getInstance().init(new DataTable.DataTableCreated() {
            @Override
            public void onCreated() {
                f.a((Object) "Task : UpdateTableService  --- >onHandleIntent  -- > onCreated()");
            }

            @Override
            public void onFailed() {
                f.a((Object) "Task : UpdateTableService  --- >onHandleIntent  -- > onFailed()");
            }
        });
    }
}
