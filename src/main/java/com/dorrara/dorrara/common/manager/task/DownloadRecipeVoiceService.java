/*
 * Downloads the voice clip of one recipe step in the background and reports each progress status
 * to in-process listeners. createIntent packs a recipe step into the extras that onHandleIntent
 * later reads: the index, the recipe id, the step voice URL as the voice name, and the step
 * description as the spoken text. onHandleIntent passes them to VoiceManager.downloadVoice, and
 * every onStatus call is rebroadcast as "DOWNLOAD_VOICE_SUCCESS" with the step index and the
 * status, whatever its value.
 */
package com.dorrara.dorrara.common.manager.task;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.dorrara.common.manager.VoiceManager;

/**
 * Background task to download the voice of a recipe step
 */
public class DownloadRecipeVoiceService extends IntentService {

    private LocalBroadcastManager localBroadcastManager;

    public DownloadRecipeVoiceService() {
        super("DownloadRecipeVoiceService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d((Object) "Task : DownloadRecipeVoiceService  --- >onCreate()");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        Logger.d((Object) "Task : DownloadRecipeVoiceService  --- >onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        // Absent extras default to 0 for both the index and the recipe id.
        final int step = intent.getIntExtra("index", 0);
        final int mRecipeId = intent.getIntExtra("id", 0);
        final String voiceName = intent.getStringExtra("data");
        intent.getStringExtra("cover_pic_url");
        final String text = intent.getStringExtra("body");

        VoiceManager.getInstance().downloadVoice(mRecipeId, text, voiceName, step, new VoiceManager.VoiceCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onStatus(int status) {
                // Broadcast for every status, not just the finished one, so receivers must check
                // the "data" extra themselves. Only the step index is included, not the recipe id.
                Intent intent = new Intent().setAction("DOWNLOAD_VOICE_SUCCESS");
                intent.putExtra("index", step);
                intent.putExtra("data", status);
                localBroadcastManager.sendBroadcast(intent);
                // 3: download finished
                if (status == 3) {
                    Logger.d((Object) ("Task : DownloadRecipeVoiceService  --- >  Step " + step + "   finished"));
                }
            }
        });
    }

    /**
     * Builds the extras only; the returned intent names no component, so the caller must point it
     * at this service before starting it. For example, index 2 gives "index" = 2 together with the
     * voice URL and description of step 2.
     */
    public static Intent createIntent(Recipe recipe, int index) {
        Intent intent = new Intent();
        intent.putExtra("index", index);
        intent.putExtra("id", recipe.getRecipeID());
        intent.putExtra("data", recipe.getStepVoiceUrlByIndex(index));
        intent.putExtra("body", recipe.getStepVoiceDescriptionByIndex(index));
        return intent;
    }

}
