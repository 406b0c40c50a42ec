/*
 * Downloads one recipe step video in the background and tells listeners in the same process when
 * the file is ready. A caller starts the service with an intent carrying the URL under "data", the
 * recipe id under "id" and the step index under "index". onHandleIntent hands the URL to
 * VoiceFileManager.ensureVoiceFile, and the callback it supplies rebroadcasts the finished status
 * as action "UPDATE_VIDEO" with the same id and index, through the local broadcast manager
 * obtained in onCreate.
 */
package com.dorrara.dorrara.common.manager.task;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.dorrara.dorrara.common.manager.VoiceFileManager;
import com.dorrara.dorrara.utils.CommonUtils;

/**
 * Background task to download a recipe step video
 */
public class DownloadRecipeVideoService extends IntentService {

    private LocalBroadcastManager localBroadcastManager;

    public DownloadRecipeVideoService() {
        super("UpdateFilterService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d((Object) "Task : UpdateFilterService  --- >onCreate()");
        // Fetched here so the callback in onHandleIntent can broadcast; onCreate runs before any
        // intent is handled.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        Logger.d((Object) "Task : UpdateFilterService  --- >onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        final String url = intent.getStringExtra("data");
        // Missing id or index extras default to 0, so a receiver cannot tell step 0 from an absent
        // index.
        final int recipeId = intent.getIntExtra("id", 0);
        final int stepIndex = intent.getIntExtra("index", 0);

        // An empty or absent URL ends the work without any broadcast.
        if (CommonUtils.isEmptyString(url)) return;
        Logger.d((Object) ("[DownloadRecipeVideoService.class][onHandleIntent] Start downloading video ---- "
                + "recipe Id : " + recipeId + ", step index : "+ stepIndex + ",  url : " + url));

        VoiceFileManager.getInstance().ensureVoiceFile(url, new VoiceFileManager.DownloadStatusCallback() {
            @Override
            public void onStatus(int status) {
                // 3: download finished
                if (status == 3) {
                    // Every other status value is dropped without notice. This one is rebroadcast
                    // with the status itself under "data", so the extra keys mirror those of the
                    // starting intent.
                    Intent intent = new Intent();
                    intent.putExtra("data", status);
                    intent.putExtra("index", stepIndex);
                    intent.putExtra("id", recipeId);
                    intent.setAction("UPDATE_VIDEO");
                    localBroadcastManager.sendBroadcast(intent);
                    Logger.d((Object) ("[PreviewActivity.class] [downloading Finished] - > url" + url));
                }
            }
        });
    }

}
