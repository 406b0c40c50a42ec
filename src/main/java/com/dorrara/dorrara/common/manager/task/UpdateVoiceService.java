/*
 * Synchronises the speech lexicon through VoiceManager.syncLexicon when started, and announces
 * completion with the local broadcast "UPDATE_INIT_VOICE". Only onComplete reports anything;
 * onStatus is empty, so progress values are dropped, and nothing is broadcast unless onComplete is
 * called. The incoming intent is not read, and the broadcast manager comes from onCreate, which
 * runs before onHandleIntent.
 */
package com.dorrara.dorrara.common.manager.task;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.dorrara.dorrara.common.manager.VoiceManager;

/**
 * Update voice service
 */
public class UpdateVoiceService extends IntentService {

    private LocalBroadcastManager localBroadcastManager;

    public UpdateVoiceService() {
        super("UpdateVoiceService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d((Object) "Task : UpdateVoiceService  --- >onCreate()");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        Logger.d((Object) "Task : UpdateVoiceService  --- >onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        VoiceManager.getInstance().syncLexicon(new VoiceManager.VoiceCallback() {
            @Override
            public void onComplete() {
                Logger.d((Object) "Task : UpdateVoiceService  --- >onHandleIntent  -- > onInitSuccess()");
                localBroadcastManager.sendBroadcast(new Intent("UPDATE_INIT_VOICE"));
            }

            @Override
            public void onStatus(int status) {

            }
        });
    }
}
